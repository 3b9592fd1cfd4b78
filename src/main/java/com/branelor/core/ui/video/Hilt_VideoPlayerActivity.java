/*
 * Hilt base for the video player activity. It lazily creates one ActivityComponentManager and
 * builds a HiltViewModelFactory around the default factory. It also ties the component's
 * SavedStateHandleHolder to the activity's lifecycle: onCreate gives it this activity's default
 * view-model creation extras and onDestroy clears it, so the state lives only between those two
 * calls.
 */
package com.branelor.core.ui.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.EntryPoints;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di.MainComponent;

import factory.FactorySetup;

import listener.ContextAvailableListener;

public abstract class Hilt_VideoPlayerActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public SavedStateHandleHolder registryInjector;

    public Hilt_VideoPlayerActivity() {
        this.componentManagerLock = new Object();
        this.injected = false;
        // Registered in the constructor so the listener is already in place when context-available
        // events are dispatched during onCreate.
        addOnContextAvailableListener(new ContextAvailableListener(this, 0));
    }

    @Override
    public final Object generatedComponent() {
        return getActivityComponentManager().generatedComponent();
    }

    public final ActivityComponentManager getActivityComponentManager() {
        if (this.componentManager == null) {
            synchronized (this.componentManagerLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager;
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        ViewModelProvider.Factory defaultViewModelProviderFactory = super.getDefaultViewModelProviderFactory();
        FactorySetup createConfig = ((MainComponent) EntryPoints.get(this, MainComponent.class)).createConfig();
        // Calling getClass here forces a NullPointerException if the superclass returned no
        // factory, before that factory is wrapped.
        defaultViewModelProviderFactory.getClass();
        // Wraps the default factory with the view-model keys and component builder taken from
        // the createConfig result of MainComponent.
        return new HiltViewModelFactory(createConfig.keySet, defaultViewModelProviderFactory, createConfig.viewModelComponentBuilder);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentManager, nothing is stored, so
        // registryInjector stays null and onDestroy skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            SavedStateHandleHolder activityInjector = getActivityComponentManager().getSavedStateHandleHolder();
            this.registryInjector = activityInjector;
            // Only a holder without extras is filled, so existing extras are kept rather than
            // overwritten.
            if (activityInjector.isInvalid()) {
                activityInjector.setExtras(getDefaultViewModelCreationExtras());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        SavedStateHandleHolder activityInjector = this.registryInjector;
        if (activityInjector != null) {
            activityInjector.clear();
        }
    }
}
