/*
 * Wires the thread info fragment into Hilt. The generated component comes from a lazily built
 * FragmentComponentManager. A FragmentContextWrapper around the host context is created once, then
 * returned by getContext and set on cloned layout inflaters. The two onAttach overloads share
 * initializeComponentContext and the injected flag, so their order does not matter and the
 * component is requested on the first attach only.
 */
package com.branelor.chat.ui.threadinfo;

import Ff.e0_2;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import format.DateFormatter;

import threadinfodi.ThreadInfoFragmentComponent;

import xg.a;

public abstract class Hilt_ThreadInfoFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    /**
     * Captured together with componentContext on first initialization and never recomputed; it
     * decides whether getContext still returns the wrapper after detach.
     */
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a.u(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // A retained fragment would be re-attached to a new activity while still holding a wrapper
        // for the old one. This condition compares the wrapper's activity with the incoming
        // activity.
        e0_2.l(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            ThreadInfoFragmentComponent component = (ThreadInfoFragmentComponent) generatedComponent();
            ThreadInfoFragment fragment = (ThreadInfoFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Cloning leaves the original inflater untouched; only the copy returned to the fragment
        // carries the wrapper around this fragment.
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
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = DateFormatter.isGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    public final Context getContext() {
        if (super.getContext() != null || this.disableGetContextFix) {
            initializeComponentContext();
            return this.componentContext;
        }
        return null;
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        // Guarded like the Activity overload, so an attach that triggers both overloads requests
        // the component only once.
        if (!this.injected) {
            this.injected = true;
            ThreadInfoFragmentComponent component = (ThreadInfoFragmentComponent) generatedComponent();
            ThreadInfoFragment fragment = (ThreadInfoFragment) this;
            component.getClass();
        }
    }
}
