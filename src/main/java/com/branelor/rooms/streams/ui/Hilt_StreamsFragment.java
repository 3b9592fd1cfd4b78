package com.branelor.rooms.streams.ui;

import Ff.e0_2;

import streams.StreamsFragmentComponent;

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

public abstract class Hilt_StreamsFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // Attaching again passes only when no wrapper exists or the wrapper belongs to this same
        // Activity, compared by reference.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Raised before c() so injection runs once across F and G.
            this.injected = true;
            // getClass() null-checks the generated component
            StreamsFragmentComponent component = (StreamsFragmentComponent) this.c();
            // The cast throws ClassCastException unless this object is a StreamsFragment.
            StreamsFragment fragment = (StreamsFragment) this;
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
            StreamsFragmentComponent component = (StreamsFragmentComponent) this.c();
            StreamsFragment fragment = (StreamsFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater M(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.M(bundle);
        // Inflated views receive a j_2 made from the parent inflater and this fragment instead of
        // the plain parent context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object c() {
        // Double-checked locking. volatile lets the check outside the lock see a fully built f_2,
        // so exactly one is made.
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
        // Only the first call builds the wrapper. A later super.o() value does not replace it.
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
        // With hasCachedContext true, the existing wrapper is still returned after super.o() turns
        // null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
