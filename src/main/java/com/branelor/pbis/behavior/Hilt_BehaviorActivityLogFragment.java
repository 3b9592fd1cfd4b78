package com.branelor.pbis.behavior;

import Ff.e0_2;

import behavior.BehaviorActivityLogFragmentComponent;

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

/**
 * Wraps the fragment's context and layout inflater in j_2, and runs injection once from whichever
 * of F or G comes first.
 */
public abstract class Hilt_BehaviorActivityLogFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // Re-attaching passes only if no wrapper exists yet or the wrapper was built for this same
        // Activity, compared by reference.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // The flag is set before c() is called, so F and G together inject at most once.
            this.injected = true;
            // getClass() null-checks the generated component
            BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) this.c();
            // The cast throws ClassCastException unless this instance is a
            // BehaviorActivityLogFragment.
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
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
            BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) this.c();
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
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
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // f_2, so each fragment gets exactly one.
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
        // Only the first call builds the wrapper. A later change in super.o() never replaces it.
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
        // Once the wrapper exists and hasCachedContext is true, the wrapper is returned even after
        // super.o() turns null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
