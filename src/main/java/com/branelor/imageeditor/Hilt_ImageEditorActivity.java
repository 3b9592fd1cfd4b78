/*
 * Ties an AppCompatActivity to a Hilt activity component. A context-available listener is
 * registered at construction. The component manager is created lazily on first request. View
 * models are built through a factory assembled from an entry point on this activity. onCreate
 * fetches the SavedStateHandleHolder from that manager only when the application itself is a
 * GeneratedComponentManager, and onDestroy clears the same holder, so the two callbacks share the
 * savedStateHandleHolder field.
 */
package com.branelor.imageeditor;

import listeners.ContextListener;

import dagger.hilt.android.internal.managers.SavedStateHandleHolder;

import entrypoints.EntryPointLookup;

import app.di.MainComponent;
import viewmodel.ComponentViewModelFactory;

import managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import factory.FactorySetup;

import inject.KeyMap;
import androidx.lifecycle.ViewModelProvider;

import lifecycle.ViewModelFactory;

import java.util.Objects;

public abstract class Hilt_ImageEditorActivity extends AppCompatActivity implements GeneratedComponentManager {
    /**
     * Volatile so the null check in componentManager sees a manager published by another thread;
     * componentLock guards its creation.
     */
    public volatile ActivityComponentManager generatedComponentManager;
    public final Object componentLock = new Object();

    public boolean injected = false;

    public Hilt_ImageEditorActivity() {
        super();
        addOnContextAvailableListener(new ContextListener(this, 1));
    }

    @Override
    public final Object generatedComponent() {
        return componentManager().generatedComponent();
    }

    public final ActivityComponentManager componentManager() {
        // Double-checked locking: the unlocked check skips the lock once the manager is set, and
        // the second check inside the lock stops two threads from each creating a manager.
        if (generatedComponentManager == null) {
            synchronized (componentLock) {
                if (generatedComponentManager == null) {
                    generatedComponentManager = new ActivityComponentManager(this);
                }
            }
        }
        return generatedComponentManager;
    }

    public SavedStateHandleHolder savedStateHandleHolder;

    @Override
    public final ViewModelFactory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory delegateFactory = super.getDefaultViewModelProviderFactory();
        FactorySetup factoryFactory = ((MainComponent) EntryPointLookup.get(this, MainComponent.class)).createConfig();
        Objects.requireNonNull(delegateFactory);
        KeyMap<Boolean> keySet = factoryFactory.keySet;
        ViewModelComponentBuilder componentBuilder = (ViewModelComponentBuilder) factoryFactory.viewModelComponentBuilder;
        return new ComponentViewModelFactory(componentBuilder, delegateFactory, keySet);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder holder = componentManager().getSavedStateHandleHolder();
            // Kept so onDestroy can clear it; it stays null when the application is not a
            // GeneratedComponentManager, and onDestroy checks for that.
            savedStateHandleHolder = holder;
            // Hand the creation extras to the holder only once
            if (holder.isInvalid()) {
                holder.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder holder = this.savedStateHandleHolder;
        if (holder != null) {
            holder.clear();
        }
    }
}
