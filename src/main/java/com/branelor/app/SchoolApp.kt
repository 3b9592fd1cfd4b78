package com.branelor.app

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.di.AppServiceLocator
import app.di.MainComponent
import app.di.ScopedComponent
import viewmodel.ComponentViewModelFactory
import timber.log.Timber

class SchoolApp : Application(), dagger.hilt.internal.GeneratedComponentManager<Any> {
    /** The app component: the object graph that the screens get their view models from. */
    val component: AppServiceLocator by lazy { AppServiceLocator(this) }
    val graph: AppGraph get() = component.start

    /** The app component, where Hilt's bases look up the application's entry points. */
    override fun generatedComponent(): Any = component

    /**
     * A screen's view model factory, as Hilt's bases give it: view models that MainComponent's keys
     * name come from the app component's view model component, others from [default].
     */
    fun viewModelFactory(default: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val setup = MainComponent(component, ScopedComponent(component)).createConfig()
        return ComponentViewModelFactory(setup.viewModelComponentBuilder, default, setup.keySet)
    }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
