/*
 * Connects BehaviorFragment to Hilt by holding a FragmentComponentManager, built lazily under
 * componentLock, and by replacing the fragment's context and layout inflater with
 * FragmentContextWrapper instances. Either onAttach overload first makes sure the context wrapper
 * exists and then fetches the generated component, and the injected flag lets only the first
 * arrival do so. ensureComponentContext sets componentContext and hasCachedContext together, and
 * getContext reads both to decide whether the wrapper is still handed out once the superclass
 * context is gone. The default ViewModel factory is routed through Hilt's
 * DefaultViewModelFactories.
 */
package com.branelor.pbis.behavior;

import dagger.hilt.internal.Preconditions;

import behavior.BehaviorFragmentComponent;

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

public abstract class Hilt_BehaviorFragment extends Fragment implements GeneratedComponentManager {
    public volatile FragmentComponentManager componentManager;
    public FragmentContextWrapper componentContext;
    public boolean hasCachedContext;
    public boolean injected = false;
    
    @Override
    public final void onAttach(final Activity activity) {
        super.onAttach(activity);
        // Captured before ensureComponentContext runs. A non-null value means a wrapper left from
        // an earlier attach, and on the first attach it is null, so the check below passes.
        final FragmentContextWrapper componentContext = this.componentContext;
        // Attaching again to the same Activity passes, but attaching to a different one makes
        // checkState throw IllegalStateException with this message.
        Preconditions.checkState(componentContext == null || FragmentComponentManager.findActivity(componentContext) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        this.ensureComponentContext();
        if (!this.injected) {
            // Marked before generatedComponent() so that injection happens once across both
            // onAttach overloads.
            this.injected = true;
            // getClass() null-checks the generated component
            BehaviorFragmentComponent component = (BehaviorFragmentComponent) this.generatedComponent();
            BehaviorFragment fragment = (BehaviorFragment) this;
            component.getClass();
        }
    }
    
    /**
     * Each fragment instance has its own lock, used only by generatedComponent, so separate
     * fragments never wait on each other.
     */
    public final Object componentLock = new Object();
    
    @Override
    public final void onAttach(final Context context) {
        super.onAttach(context);
        // Unlike the Activity overload, this one does not compare the new context with an existing
        // wrapper.
        this.ensureComponentContext();
        if (!this.injected) {
            this.injected = true;
            BehaviorFragmentComponent component = (BehaviorFragmentComponent) this.generatedComponent();
            BehaviorFragment fragment = (BehaviorFragment) this;
            component.getClass();
        }
    }
    
    @Override
    public final LayoutInflater onGetLayoutInflater(final Bundle bundle) {
        final LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Every call wraps the inflater returned by the superclass in a fresh wrapper instead of
        // reusing componentContext.
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }
    
    @Override
    public final Object generatedComponent() {
        // Double-checked locking. Because componentManager is volatile, the check outside the lock
        // sees a complete FragmentComponentManager, and only one is created.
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
        // The wrapper is created once and keeps the first super.getContext(), whatever that returns
        // later.
        if (this.componentContext == null) {
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // hasCachedContext is assigned only here, when the wrapper is created, so it keeps the
            // flag value read at that moment.
            this.hasCachedContext = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }
    
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
    
    @Override
    public final Context getContext() {
        // While hasCachedContext is true, the existing wrapper is returned even if
        // super.getContext() is now null.
        if (super.getContext() == null && !this.hasCachedContext) {
            // Before the first attach, super.getContext() is null and hasCachedContext still holds
            // its default of false, so null is returned and no wrapper is built.
            return null;
        }
        this.ensureComponentContext();
        return this.componentContext;
    }
}
