/*
 * Base class for a chat attachments fragment that wires it into Hilt. It lazily builds one
 * FragmentComponentManager per instance, wraps the host context in a FragmentContextWrapper, and
 * asks for the generated component once on attach. Both onAttach overloads go through
 * initializeComponentContext and the injected flag, so whichever the framework calls first does
 * the work and the other does nothing. getContext and onGetLayoutInflater hand out the wrapper
 * instead of the raw host context. The view-model factory from the superclass is passed through
 * DefaultViewModelFactories.getFragmentFactory before use.
 */
package com.branelor.chat.ui.attachments;

import dagger.hilt.internal.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import attachmentsdi.MessagesThreadAttachmentsFragmentComponent;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;
import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_MessagesThreadAttachmentsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;
    public boolean disableGetContextFix;
    public volatile FragmentComponentManager componentManager;
    public final Object componentManagerLock = new Object();
    /**
     * Set on the first attach and never reset, so a later onAttach call from either overload skips
     * the component lookup.
     */
    public boolean injected = false;

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = this.componentContext;
        // The condition holds on first attach, when no wrapper exists yet, or when re-attaching to
        // the same activity the wrapper was built around.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        if (!this.injected) {
            this.injected = true;
            MessagesThreadAttachmentsFragmentComponent component = (MessagesThreadAttachmentsFragmentComponent) generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment) this;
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
            // Double-checked locking on the volatile field means concurrent first callers all end
            // up with the same manager.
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
            // Uses super.getContext rather than the overridden getContext, because the override
            // calls back into this method.
            this.componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            this.disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        if (!this.injected) {
            this.injected = true;
            MessagesThreadAttachmentsFragmentComponent component = (MessagesThreadAttachmentsFragmentComponent) generatedComponent();
            MessagesThreadAttachmentsFragment fragment = (MessagesThreadAttachmentsFragment) this;
            component.getClass();
        }
    }
}
