/*
 * Base class for a fragment that gets a Hilt fragment component and a wrapped context.
 * generatedComponent lazily builds one FragmentComponentManager under a lock. Both onAttach
 * overloads first call inject, which wraps the base context once. On the first attach only, they
 * then cast the component to CombinedFeedFragmentEntryPoint. getContext and onGetLayoutInflater
 * hand out the wrapped context, and inject is run lazily before the wrapper is read.
 */
package com.branelor.media.combined.feed.ui;

import Ff.e0_2;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import T8.CombinedFeedFragmentEntryPoint;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import xg.a;

import y0.d_2;

public abstract class Hilt_CombinedFeedFragment extends Fragment implements GeneratedComponentManager {

    /**
     * Null until the first generatedComponent call; volatile so a thread that reads it after the
     * locked write sees the fully built manager.
     */
    public volatile FragmentComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set on the first attach so the entry-point step runs once per instance, even when both
     * onAttach overloads are called.
     */
    public boolean injected = false;

    /**
     * Built once by inject from the base context and reused on later attaches, which is why
     * onAttach(Activity) checks that it still points at the same activity.
     */
    public FragmentContextWrapper contextWrapper;

    /**
     * Holds the result of d_2.c0 on the base context; getContext reads it to choose between null
     * and the wrapper.
     */
    public boolean contextFixApplied;

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the outer test skips the lock once the manager exists, and the
        // inner test stops two threads that both saw null from each building one.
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
        // The condition passed to e0_2.l is true on the first attach (no wrapper yet) or when the
        // stored wrapper resolves to this same activity; it is false for a fragment reattached to
        // a different activity.
        e0_2.l(
                wrappedContext == null || FragmentComponentManager.findActivity(wrappedContext) == activity,
                "onAttach called multiple times with different Context! Hilt Fragments"
                        + " should not be retained."
        );
        inject();
        if (!injected) {
            injected = true;
            CombinedFeedFragmentEntryPoint entryPoint = (CombinedFeedFragmentEntryPoint) generatedComponent();
            CombinedFeedFragment fragment = (CombinedFeedFragment) this;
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
            CombinedFeedFragmentEntryPoint entryPoint = (CombinedFeedFragmentEntryPoint) generatedComponent();
            CombinedFeedFragment fragment = (CombinedFeedFragment) this;
            // the component is only null-checked here
            entryPoint.getClass();
        }
    }

    public final void inject() {
        if (contextWrapper == null) {
            contextWrapper = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            // Computed right after the wrapper, from the same base context, and never recomputed
            // while contextWrapper stays non-null.
            contextFixApplied = d_2.c0(super.getContext());
        }
    }

    @Override
    @NonNull
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        // Cloning puts a fragment-tied wrapper under every view this fragment inflates, in place
        // of the bare host context.
        return inflater.cloneInContext(FragmentComponentManager.createContextWrapper(inflater, this));
    }

    @NonNull
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return a.u(this, super.getDefaultViewModelProviderFactory());
    }

    @Override
    public final Context getContext() {
        // Example: after detach super.getContext() is null; with contextFixApplied false this
        // returns null, and with it true it falls through and returns the wrapper kept from the
        // earlier attach.
        if (super.getContext() == null && !contextFixApplied) {
            return null;
        }
        inject();
        return contextWrapper;
    }
}
