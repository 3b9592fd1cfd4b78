package com.branelor.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.main.sections.SectionViewModel
import app.main.sections.SplashViewModel
import backend.StubBackend
import com.branelor.app.main.activity.MainActivity
import java.time.Duration
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/**
 * Runs the stand-in backend, points the app's settings at it and starts the app as a launcher would.
 */
class AppRule : ExternalResource() {
    lateinit var backend: StubBackend
    lateinit var activity: MainActivity

    val app: SchoolApp get() = ApplicationProvider.getApplicationContext()
    val splash: SplashViewModel get() = ViewModelProvider(activity)[SplashViewModel::class.java]
    val sections: SectionViewModel get() = ViewModelProvider(activity)[SectionViewModel::class.java]

    override fun before() {
        backend = StubBackend()
        setting("base_url", backend.url)
        setting("rooms_url", backend.url)
    }

    override fun after() {
        backend.close()
    }

    fun setting(key: String, value: String) {
        app.getSharedPreferences(AppGraph.PREFS, 0).edit().putString(key, value).commit()
    }

    fun launch(): MainActivity {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        return activity
    }

    /** Lets the app's work run (the backend answers on other threads) until the condition holds. */
    fun waitUntil(what: String, condition: () -> Boolean) {
        val end = System.nanoTime() + Duration.ofSeconds(10).toNanos()
        while (!condition()) {
            check(System.nanoTime() < end) { "Timed out waiting for $what" }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            Thread.sleep(5)
        }
    }

    fun texts(view: View = activity.window.decorView): List<String> = when (view) {
        is TextView -> listOfNotNull(view.text?.toString()?.takeIf { view.isShown && it.isNotEmpty() })
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
