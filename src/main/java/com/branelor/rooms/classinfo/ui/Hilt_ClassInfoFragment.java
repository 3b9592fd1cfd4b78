package com.branelor.rooms.classinfo.ui;

import Ff.e0_2;

import classinfo.ClassInfoFragmentComponent;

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

public abstract class Hilt_ClassInfoFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // A second attach passes only if no wrapper exists yet or the wrapper was built for this
        // same Activity instance.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Set ahead of c() so that F and G never both inject.
            this.injected = true;
            // getClass() null-checks the generated component
            ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) this.c();
            // The cast throws ClassCastException unless this object is a ClassInfoFragment.
            ClassInfoFragment fragment = (ClassInfoFragment) this;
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
            ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) this.c();
            ClassInfoFragment fragment = (ClassInfoFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater M(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.M(bundle);
        // Inflation uses a clone whose context is a j_2 of the parent inflater and this fragment.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object c() {
        // Double-checked locking. The volatile field guarantees the outer check sees a complete
        // f_2, and only one is ever created.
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
        // Created once. A later change in super.o() leaves the existing wrapper in place.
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
        // Once hasCachedContext is true, the wrapper is returned even after super.o() becomes
        // null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
