package com.branelor.media.athletics.ui;

import checks.Preconditions;

import athletics.AthleticsFragment_GeneratedInjector;

import managers.FragmentComponentManager;
import managers.FragmentContextWrapper;

import components.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import fragment.Fragment;

import lifecycle.ViewModelFactory;

import defaults.DefaultViewModelFactories;

import compat.DateFormatter;

import java.util.Objects;

/**
 * Fragment base that wraps its context, builds its component lazily and injects once on attach.
 */
public abstract class Hilt_AthleticsFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // After detach super.getContext() is null; unless disableGetContextFix was set, null is
        // returned instead of the old wrapper.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        // Runs once: the wrapper and the flag come from the first context and are never reset.
        if (componentContext == null) {
            componentContext = new FragmentContextWrapper(super.getContext(), this);
            disableGetContextFix = DateFormatter.shouldDisableGetContextFix(super.getContext());
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        initializeComponentContext();
        inject();
    }

    @Override
    public final void onAttach(Activity activity) {
        // Sets mCalled directly instead of calling the superclass method.
        mCalled = true;
        FragmentContextWrapper contextWrapper = componentContext;
        // Throws if an earlier wrapper belongs to a different activity, because that wrapper is
        // never rebuilt.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // Views inflated through this inflater see a new wrapper on each call.
        return layoutInflater.cloneInContext(new FragmentContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked creation; volatile makes the unlocked read safe to publish.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    private void inject() {
        if (!injected) {
            // Set before the lookup, so both onAttach overloads inject once and a failing lookup
            // is not retried.
            injected = true;
            // This fragment has no members to inject
            AthleticsFragment_GeneratedInjector injector = (AthleticsFragment_GeneratedInjector) generatedComponent();
            Objects.requireNonNull(injector);
        }
    }


    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
