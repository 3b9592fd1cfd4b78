/*
 * Base class for a fragment that gets a Hilt fragment component and a wrapped context. A volatile
 * FragmentComponentManager is built lazily under a lock in generatedComponent. Each onAttach
 * overload calls inject, which wraps the base context once. On the first attach only, the overload
 * casts the component to EventsFragmentEntryPoint. getContext and onGetLayoutInflater return or
 * use that wrapper, and getContext calls inject itself before reading it.
 */
package com.branelor.media.events.ui;

import Ff.e0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import events.EventsFragmentEntryPoint;

import xg.a;

import y0.d_2;

public abstract class Hilt_EventsFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Null until generatedComponent first runs; volatile so reads outside the lock see a fully
     * built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Makes the entry-point step run once per instance, even when both onAttach overloads are
     * invoked.
     */
    public boolean injected = false;

    /**
     * Built once by inject and reused across attaches, which is why onAttach(Activity) compares
     * its activity with the new one.
     */
    public FragmentContextWrapper contextWrapper;

    /**
     * Holds the result of d_2.c0 on the base context, read by getContext.
     */
    public boolean contextFixApplied;

    @Override
    public final Object generatedComponent() {
        // The outer null test skips locking once set; the inner test prevents two threads that
        // both saw null from each building a manager.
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
        // The condition passed to e0_2.l holds on a first attach (no wrapper) or when the kept
        // wrapper resolves to the same activity; reattaching to another activity makes it false.
        e0_2.l(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        inject();
        if (!injected) {
            injected = true;
            EventsFragmentEntryPoint entryPoint = (EventsFragmentEntryPoint) generatedComponent();
            EventsFragment fragment = (EventsFragment) this;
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
            EventsFragmentEntryPoint entryPoint = (EventsFragmentEntryPoint) generatedComponent();
            EventsFragment fragment = (EventsFragment) this;
            // the component is only null-checked here
            entryPoint.getClass();
        }
    }

    public final void inject() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Taken from the same base context right after wrapping and not recomputed later.
            contextFixApplied = d_2.c0(super.getContext());
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Views this fragment inflates receive a context wrapper tied to this fragment rather than
        // the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hands this fragment and the superclass default factory to a.u and returns its result as
        // the default factory.
        return a.u(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach the base context is null; flag false gives null, flag true returns
        // the wrapper from the previous attach.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        inject();
        return contextWrapper;
    }
}
