/*
 * Gives the change-rooms class fragment its Hilt wiring. A FragmentComponentManager is made on
 * first demand under a lock and supplies the generated component. A FragmentContextWrapper is made
 * on first attach and from then on replaces the host context in getContext and in the fragment's
 * layout inflater. Either onAttach overload may run first; both pass through
 * initializeComponentContext, which only builds the wrapper while it is null, and the injected
 * flag, so setup happens once per instance.
 */
package com.branelor.classsectionmenu;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import classsectionmenudi.ChangeRoomsClassFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_ChangeRoomsClassFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    /**
     * Volatile so that the unlocked first read in generatedComponent sees a fully built manager
     * published by another thread.
     */
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // The condition is false only when a wrapper already exists and was made for a different
        // activity. A first attach, or a re-attach to the same activity, satisfies it.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ChangeRoomsClassFragmentComponent component = (ChangeRoomsClassFragmentComponent) generatedComponent();
            ChangeRoomsClassFragment fragment = (ChangeRoomsClassFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        return onGetLayoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(onGetLayoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    public final void initializeComponentContext() {
        if (this.componentContext == null) {
            // Reading super.getContext avoids recursion, since the overridden getContext calls
            // this method.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        // Example: while attached, super.getContext is non-null and the wrapper is returned. After
        // detach with the flag false, null is returned instead of the old wrapper.
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        // Does nothing if the Activity overload already built the wrapper.
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ChangeRoomsClassFragmentComponent component = (ChangeRoomsClassFragmentComponent) generatedComponent();
            ChangeRoomsClassFragment fragment = (ChangeRoomsClassFragment) this;
            component.getClass();
        }
    }
}
