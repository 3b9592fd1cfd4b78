package analytics

import app.analytics.Analytics

/** Logs analytics events to a client. */
object AnalyticsLogger {
    fun logEvent(client: Analytics, name: String, parameters: Map<String, Any>) {
        client.logEvent(name, parameters)
    }
}
