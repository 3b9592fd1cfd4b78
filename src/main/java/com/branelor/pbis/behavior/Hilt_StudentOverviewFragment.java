package com.branelor.pbis.behavior;

import dagger.hilt.internal.Preconditions;

import behavior.StudentOverviewFragmentComponent;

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
 * Wraps this fragment's context and layout inflater in FragmentContextWrapper, and injects once
 * from the onAttach overloads, whichever runs first.
 */
public abstract class Hilt_StudentOverviewFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        final FragmentContextWrapper componentContext = this.componentContext;
        // Attaching again is accepted only when no wrapper exists or the wrapper was made for this
        // very Activity, compared by reference.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Setting the flag before generatedComponent() keeps injection to a single run when
            // both onAttach overloads arrive.
            this.injected = true;
            // getClass() null-checks the generated component
            StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) this.generatedComponent();
            // The cast throws unless this instance is a StudentOverviewFragment.
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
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
            StudentOverviewFragmentComponent component = (StudentOverviewFragmentComponent) this.generatedComponent();
            StudentOverviewFragment fragment = (StudentOverviewFragment) this;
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
        // Double-checked locking. volatile makes the unlocked read see a finished
        // FragmentComponentManager, so one instance is made per fragment.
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
        // Built on the first call only. A later super.getContext() value is never wrapped again.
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
        // With hasCachedContext true, the old wrapper is still returned after super.getContext()
        // becomes null.
        if (super.getContext() == null && !this.hasCachedContext) {
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
