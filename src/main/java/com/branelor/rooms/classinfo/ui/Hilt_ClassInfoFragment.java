/*
 * Gives ClassInfoFragment its Hilt wiring: a FragmentComponentManager created on first use
 * supplies the generated component, and the fragment's context and inflater are swapped for
 * FragmentContextWrapper instances. Attachment drives the flow. Each onAttach overload ensures the
 * context wrapper and then, if the injected flag is still false, fetches the component.
 * ensureComponentContext writes componentContext and hasCachedContext in one step, and getContext
 * reads both to choose between null and the wrapper. Default ViewModel creation goes through
 * DefaultViewModelFactories, with the superclass factory passed in.
 */
package com.branelor.rooms.classinfo.ui;

import dagger.hilt.internal.Preconditions;

import classinfo.ClassInfoFragmentComponent;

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

public abstract class Hilt_ClassInfoFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Read before the wrapper is ensured. It is null on a first attach, which lets the check
        // pass, and otherwise holds the wrapper from a previous attach.
        final FragmentContextWrapper componentContext = this.componentContext;
        // Reattaching to the same Activity is allowed, but a different Activity makes checkState
        // throw IllegalStateException.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Set ahead of generatedComponent() so that the two onAttach overloads never both inject.
            this.injected = true;
            // getClass() null-checks the generated component
            ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) this.generatedComponent();
            ClassInfoFragment fragment = (ClassInfoFragment) this;
            component.getClass();
        }
    }
    
    /**
     * Per-instance monitor, taken only inside generatedComponent while the manager is still
     * missing.
     */
    public final Object componentLock = new Object();
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // No comparison with an earlier wrapper here. Only the Activity overload checks that the
        // Activity is unchanged.
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            ClassInfoFragmentComponent component = (ClassInfoFragmentComponent) this.generatedComponent();
            ClassInfoFragment fragment = (ClassInfoFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Inflation uses a clone whose context is a FragmentContextWrapper of the parent inflater
        // and this fragment.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile field guarantees the outer check sees a complete
        // FragmentComponentManager, and only one is ever created.
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        // Once the manager exists, calls skip the lock entirely and go straight to the manager for
        // the component.
        return this.componentManager.generatedComponent();
    }
    
    public final void ensureComponentContext() {
        // Created once. A later change in super.getContext() leaves the existing wrapper in place.
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Assigned only together with the wrapper, so the flag value read at this moment
            // governs getContext from then on.
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory receives this fragment and the superclass default factory.
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Context getContext() {
        // Once hasCachedContext is true, the wrapper is returned even after super.getContext()
        // becomes null.
        if (super.getContext() == null && !this.hasCachedContext) {
            // hasCachedContext defaults to false, so before any attach this branch returns null
            // without building a wrapper.
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
