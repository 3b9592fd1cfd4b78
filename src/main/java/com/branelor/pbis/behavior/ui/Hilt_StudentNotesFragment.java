package com.branelor.pbis.behavior.ui;

import Ff.e0_2;

import notes.StudentNotesFragmentComponent;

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

public abstract class Hilt_StudentNotesFragment extends t_2 implements b_2 {
    public volatile f_2 componentManager;
    public j_2 componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void F(final Activity activity) {
        super.d0 = true;
        final j_2 componentContext = this.componentContext;
        // Attaching again is accepted only when no wrapper exists yet or the existing wrapper
        // belongs to this same Activity by reference.
        e0_2.l(componentContext == null || f_2.b(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // The flag is raised before c(), so F and G together run injection only once.
            this.injected = true;
            // getClass() null-checks the generated component
            StudentNotesFragmentComponent component = (StudentNotesFragmentComponent) this.c();
            // This cast throws ClassCastException unless this object is a StudentNotesFragment.
            StudentNotesFragment fragment = (StudentNotesFragment) this;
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
            StudentNotesFragmentComponent component = (StudentNotesFragmentComponent) this.c();
            StudentNotesFragment fragment = (StudentNotesFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater M(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.M(bundle);
        // Views inflated here get a j_2 built from the parent inflater and this fragment, not the
        // parent's own context.
        return onGetLayoutInflater.cloneInContext(new j_2(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object c() {
        // Double-checked locking. volatile ensures the unlocked null check sees a fully built f_2,
        // so no second one is made.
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
        // The first call fixes the wrapper, and later values of super.o() do not rebuild it.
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
        // If hasCachedContext is true, the wrapper is returned even when super.o() is now null.
        if (super.o() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
