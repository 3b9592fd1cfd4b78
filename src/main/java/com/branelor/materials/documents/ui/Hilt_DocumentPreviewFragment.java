/*
 * Hooks DocumentPreviewFragment into a Hilt fragment component. Both onAttach overloads build a
 * FragmentContextWrapper around the host context and call inject, which runs only once per
 * instance because of the injected flag. Injection casts this object to DocumentPreviewFragment
 * and assigns its downloadFileManager and previewOptions. The component manager is created lazily
 * under componentLock.
 */
package com.branelor.materials.documents.ui;

import dagger.hilt.internal.Preconditions;

import downloads.DownloadFileManager;

import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper;

import dagger.hilt.internal.GeneratedComponentManager;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.fragment.app.Fragment;

import androidx.lifecycle.ViewModelProvider;

import di.FragmentComponentImpl;

import preview.PreviewOptions;

import injectors.DocumentPreviewFragment_GeneratedInjector;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.android.flags.FragmentGetContextFix;

import java.util.Objects;

public abstract class Hilt_DocumentPreviewFragment extends Fragment implements GeneratedComponentManager {
    public FragmentContextWrapper componentContext;

    public volatile FragmentComponentManager componentManager;

    public final Object componentLock = new Object();

    public boolean disableGetContextFix;
    public boolean injected = false;

    @Override
    public final Context getContext() {
        // When super.getContext() is null the fragment is detached; null is returned then unless
        // the fix flag is disabled, in which case the wrapper is returned anyway.
        if (super.getContext() == null && !disableGetContextFix) {
            return null;
        }
        initializeComponentContext();
        return componentContext;
    }

    public final void initializeComponentContext() {
        if (componentContext == null) {
            componentContext = (FragmentContextWrapper) FragmentComponentManager.createContextWrapper(super.getContext(), this);
            disableGetContextFix = FragmentGetContextFix.isFragmentGetContextFixDisabled(super.getContext());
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
        super.onAttach(activity);
        FragmentContextWrapper contextWrapper = componentContext;
        // Fails with the message when a wrapper from an earlier attach belongs to a different
        // activity than the one now passed.
        Preconditions.checkState(contextWrapper == null || FragmentComponentManager.findActivity(contextWrapper) == activity, "onAttach called multiple times with different Context! Hilt Fragments should not be retained.");
        initializeComponentContext();
        inject();
    }

    @Override
    public final LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater layoutInflater = super.onGetLayoutInflater(savedInstanceState);
        // The cloned inflater uses a context wrapped with this fragment, so views inflated through
        // it see that wrapper rather than the bare host context.
        return layoutInflater.cloneInContext(FragmentComponentManager.createContextWrapper(layoutInflater, this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on the volatile field keeps one manager per fragment even if two
        // threads ask at once.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new FragmentComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    public final void inject() {
        if (!injected) {
            injected = true;
            DocumentPreviewFragment_GeneratedInjector injector = (DocumentPreviewFragment_GeneratedInjector) generatedComponent();
            DocumentPreviewFragment fragment = (DocumentPreviewFragment) this;
            // The component is only checked for null; both fields below are new instances built
            // here rather than taken from the component.
            Objects.requireNonNull((FragmentComponentImpl) injector);
            fragment.downloadFileManager = new DownloadFileManager(1);
            fragment.previewOptions = new PreviewOptions(false);
        }
    }


    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getFragmentFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
