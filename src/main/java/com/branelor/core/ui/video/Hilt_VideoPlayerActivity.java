/*
 * Hilt base for the video player activity. It lazily creates one ActivityComponentManager and
 * builds a HiltViewModelFactory around the default factory. It also ties an ActivityInjector's
 * registry to the activity's lifecycle: onCreate fills the registry with this activity's default
 * view-model creation extras and onDestroy clears it, so the state lives only between those two
 * calls.
 */
package com.branelor.core.ui.video;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import app.di.MainComponent;

import dispatch.DispatchHandler;
import app.dispatch.MenusUseCase;

import listener.ContextAvailableListener;

import registry.ActivityInjector;

import util.RoomsMenuEventSource;

import viewmodel.ViewModelLifecycle;

public abstract class Hilt_VideoPlayerActivity extends AppCompatActivity implements GeneratedComponentManager {
    public volatile ActivityComponentManager componentManager;
    public final Object componentManagerLock;
    public boolean injected;
    public ActivityInjector registryInjector;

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
        MenusUseCase createConfig = ((MainComponent) ((DefaultViewModelFactories.ActivityEntryPoint) RoomsMenuEventSource.get(this, DefaultViewModelFactories.ActivityEntryPoint.class))).createConfig();
        // Calling getClass here forces a NullPointerException if the superclass returned no
        // factory, before that factory is wrapped.
        defaultViewModelProviderFactory.getClass();
        // Wraps the default factory with the view-model lifecycle and dispatch handler taken from
        // the createConfig result of MainComponent.
        return new HiltViewModelFactory((ViewModelLifecycle) createConfig.viewModelLifecycle, defaultViewModelProviderFactory, (DispatchHandler) createConfig.dispatchHandler);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // When the application is not a GeneratedComponentManager, nothing is stored, so
        // registryInjector stays null and onDestroy skips its cleanup.
        if (getApplication() instanceof GeneratedComponentManager) {
            ActivityInjector activityInjector = getActivityComponentManager().b();
            this.registryInjector = activityInjector;
            // Only an empty registry is filled, so an existing value is kept rather than
            // overwritten.
            if (activityInjector.registry == null) {
                activityInjector.registry = getDefaultViewModelCreationExtras();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        ActivityInjector activityInjector = this.registryInjector;
        if (activityInjector != null) {
            activityInjector.registry = null;
        }
    }
}
