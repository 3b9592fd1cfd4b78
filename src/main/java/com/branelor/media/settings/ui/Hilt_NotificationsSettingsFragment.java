package com.branelor.media.settings.ui;

import dagger.hilt.internal.Preconditions;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import app.notifications.settings.FragmentInjector;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

/**
 * Only NotificationsSettingsFragment may extend this. Both onAttach methods cast this to it, so
 * another subclass would get a ClassCastException.
 */
public abstract class Hilt_NotificationsSettingsFragment extends Fragment implements GeneratedComponentManager {

    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public FragmentContextWrapper contextWrapper;

    public boolean contextFixApplied;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking. The volatile read plus the lock mean at most one manager is ever
        // built, even under concurrent calls.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final void onAttach(Activity activity) {
        super.onAttach(activity);
        FragmentContextWrapper wrappedContext = contextWrapper;
        // Holds on the first attach, when no wrapper exists yet, or when the new activity matches
        // the wrapper's activity.
        Preconditions.checkState(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        inject();
        // Either onAttach overload may run, so the flag keeps the entry-point lookup to once per
        // instance.
        if (!injected) {
            injected = true;
            FragmentInjector entryPoint = (FragmentInjector) generatedComponent();
            NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this;
            // the component is only null-checked here
            entryPoint.getClass();
        }
    }

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        inject();
        if (!injected) {
            injected = true;
            FragmentInjector entryPoint = (FragmentInjector) generatedComponent();
            NotificationsSettingsFragment fragment = (NotificationsSettingsFragment) this;
            // the component is only null-checked here
            entryPoint.getClass();
        }
    }

    public final void inject() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            contextFixApplied = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Each call wraps its own inflater, and nothing is cached.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Null before attach unless contextFixApplied is set. If it is set, the earlier wrapper
        // outlives the base context.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        inject();
        return contextWrapper;
    }
}
