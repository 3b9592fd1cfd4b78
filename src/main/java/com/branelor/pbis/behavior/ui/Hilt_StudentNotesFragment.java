package com.branelor.pbis.behavior.ui;

import dagger.hilt.internal.Preconditions;

import notes.StudentNotesFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

public abstract class Hilt_StudentNotesFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentContext = this.componentContext;
        // Attaching again is accepted only when no wrapper exists yet or the existing wrapper
        // belongs to this same Activity by reference.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // The flag is raised before generatedComponent(), so both onAttach overloads together
            // run injection only once.
            this.injected = true;
            // getClass() null-checks the generated component
            StudentNotesFragmentComponent component = (StudentNotesFragmentComponent) this.generatedComponent();
            // This cast throws ClassCastException unless this object is a StudentNotesFragment.
            StudentNotesFragment fragment = (StudentNotesFragment) this;
            component.getClass();
        }
    }
    
    public final Object componentLock = new Object();
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            StudentNotesFragmentComponent component = (StudentNotesFragmentComponent) this.generatedComponent();
            StudentNotesFragment fragment = (StudentNotesFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated here get a FragmentContextWrapper built from the parent inflater and this
        // fragment, not the parent's own context.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. volatile ensures the unlocked null check sees a fully built
        // FragmentComponentManager, so no second one is made.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }
    
    public final void ensureComponentContext() {
        // The first call fixes the wrapper, and later values of super.getContext() do not rebuild
        // it.
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Context getContext() {
        // If hasCachedContext is true, the wrapper is returned even when super.getContext() is now
        // null.
        if (super.getContext() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
