package com.branelor.pbis.behavior;

import dagger.hilt.internal.Preconditions;

import behavior.BehaviorActivityLogFragmentComponent;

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

/**
 * Wraps the fragment's context and layout inflater in FragmentContextWrapper, and runs injection
 * once from whichever of the onAttach overloads comes first.
 */
public abstract class Hilt_BehaviorActivityLogFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentContext = this.componentContext;
        // Re-attaching passes only if no wrapper exists yet or the wrapper was built for this same
        // Activity, compared by reference.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // The flag is set before generatedComponent() is called, so both onAttach overloads
            // together inject at most once.
            this.injected = true;
            // getClass() null-checks the generated component
            BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) this.generatedComponent();
            // The cast throws ClassCastException unless this instance is a
            // BehaviorActivityLogFragment.
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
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
            BehaviorActivityLogFragmentComponent component = (BehaviorActivityLogFragmentComponent) this.generatedComponent();
            BehaviorActivityLogFragment fragment = (BehaviorActivityLogFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field lets the unlocked check see a fully built
        // FragmentComponentManager, so each fragment gets exactly one.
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
        // Only the first call builds the wrapper. A later change in super.getContext() never
        // replaces it.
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
        // Once the wrapper exists and hasCachedContext is true, the wrapper is returned even after
        // super.getContext() turns null.
        if (super.getContext() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
