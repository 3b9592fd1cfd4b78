package com.branelor.app

import android.app.Application
import timber.log.Timber

class SchoolApp : Application() {
    val graph: AppGraph by lazy { AppGraph(this) }

    override fun onCreate() {
        super.onCreate()
        Timber.plant(Timber.DebugTree())
    }
}
