package com.branelor.app

import android.app.Application
import app.di.AppServiceLocator
import timber.log.Timber

class SchoolApp : Application() {
    /** The app component: the object graph that the screens get their view models from. */
    val component: AppServiceLocator by lazy { AppServiceLocator(this) }
    val graph: AppGraph get() = component.start

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
