package com.branelor.pbis.behavior;

import Ff.e0_2;

import behavior.StudentOverviewFragmentComponent;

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
 * Wraps this fragment's context and layout inflater in j_2, and injects once from F or G,
 * whichever runs first.
 */
public abstract class Hilt_StudentOverviewFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // Attaching again is accepted only when no wrapper exists or the wrapper was made for this
        // very Activity, compared by reference.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Setting the flag before c() keeps injection to a single run when both F and G
            // arrive.
            this.injected = true;
            // getClass() null-checks the generated component
            StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) this.c();
            // The cast throws unless this instance is a StudentOverviewFragment.
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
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
            StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) this.c();
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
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
        // Double-checked locking. volatile makes the unlocked read see a finished f_2, so one
        // instance is made per fragment.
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
        // Built on the first call only. A later super.o() value is never wrapped again.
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
        // With hasCachedContext true, the old wrapper is still returned after super.o() becomes
        // null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
