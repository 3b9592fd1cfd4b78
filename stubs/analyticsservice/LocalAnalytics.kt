/*
 * Stand-in for the app's analytics services (Amplitude, Datadog RUM), which the registry doesn't
 * serve and which can't be reached here: keeps each event that the app reports, in order, and logs
 * it. Nothing leaves the machine.
 */
package analyticsservice

import app.analytics.Analytics
import timber.log.Timber

class LocalAnalytics : Analytics {
    private val logged = mutableListOf<Pair<String, Map<String, Any?>>>()

    /** The events reported so far, oldest first. */
    val events: List<Pair<String, Map<String, Any?>>> get() = synchronized(logged) { logged.toList() }

    override fun logEvent(name: String, params: Map<String, Any?>) {
        synchronized(logged) { logged += name to params }
        Timber.i("event %s %s", name, params)
    }
}
