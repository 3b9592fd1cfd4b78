/*
 * Hilt plumbing for the message details fragment. A lazily created FragmentComponentManager
 * supplies the generated component, and a FragmentContextWrapper built on first attach replaces
 * the host context wherever the fragment hands one out. Control enters through either onAttach
 * overload; both run initializeComponentContext, which does its work only once, and request the
 * component only while injected is false. The wrapper and the flag read from
 * DateFormatter.isGetContextFixDisabled are fixed at that first call and shared by getContext
 * afterward.
 */
package com.branelor.chat.ui.messageinfo;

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

import messageinfodi.MessagesThreadDetailsFragmentComponent;

import xg.a;

public abstract class Hilt_MessagesThreadDetailsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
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
        e0_2.l(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            MessagesThreadDetailsFragmentComponent component = (MessagesThreadDetailsFragmentComponent) generatedComponent();
            MessagesThreadDetailsFragment fragment = (MessagesThreadDetailsFragment) this;
            component.getClass();
        }
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle bundle) {
        LayoutInflater onGetLayoutInflater = super.onGetLayoutInflater(bundle);
        // Views inflated through the returned inflater receive a FragmentContextWrapper around the
        // original inflater and this fragment, not the plain host context.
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
        // Every call after the first returns through the same manager instance.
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
        // Once detached, super.getContext is null and this returns null. If the flag captured at
        // initialization is set, it keeps returning the wrapper instead.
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
        // Same guard as the Activity overload, so when both overloads run for one attach, only the
        // first reaches generatedComponent.
        if (!this.injected) {
            this.injected = true;
            MessagesThreadDetailsFragmentComponent component = (MessagesThreadDetailsFragmentComponent) generatedComponent();
            MessagesThreadDetailsFragment fragment = (MessagesThreadDetailsFragment) this;
            component.getClass();
        }
    }
}
