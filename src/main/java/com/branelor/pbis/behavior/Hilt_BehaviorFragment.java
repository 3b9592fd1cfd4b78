package com.branelor.pbis.behavior;

import Ff.e0_2;

import behavior.BehaviorFragmentComponent;

import Sk.f_2;
import Sk.j_2;

import Uk.b_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import c2.t_2;

import h2.v0_2;

import xg.a;

import y0.d_2;

public abstract class Hilt_BehaviorFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // Re-attaching passes only if no wrapper exists yet or the existing wrapper belongs to
        // this same Activity instance.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Marked before c() so that injection happens once across both F and G.
            this.injected = true;
            // getClass() null-checks the generated component
            BehaviorFragmentComponent component = (BehaviorFragmentComponent) this.c();
            // The cast fails with ClassCastException unless this object is a BehaviorFragment.
            BehaviorFragment fragment = (BehaviorFragment) this;
            component.getClass();
        }
    }
    
    public final Object componentLock = new Object();
    
    @Override
    public final void G(final Context context) {
        super.G(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            BehaviorFragmentComponent component = (BehaviorFragmentComponent) this.c();
            BehaviorFragment fragment = (BehaviorFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater M(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.M(bundle);
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object c() {
        // Double-checked locking. Because componentManager is volatile, the check outside the lock
        // sees a complete f_2, and only one is created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new f_2(this);
                }
            }
        }
        return this.componentManager.c();
    }
    
    public final void ensureComponentContext() {
        // The wrapper is created once and keeps the first super.o(), whatever that returns later.
        if (this.componentContext == null) {
            this.componentContext = new j_2(super.o(), this);
            this.hasCachedContext = d_2.c0(super.o());
        }
    }
    
    @Override
    public final v0_2 f() {
        return a.u(this, super.f());
    }
    
    @Override
    public final Context o() {
        // While hasCachedContext is true, the existing wrapper is returned even if super.o() is
        // now null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
