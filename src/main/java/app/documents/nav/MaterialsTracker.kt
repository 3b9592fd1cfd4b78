package app.documents.nav

import analytics.AmplitudePlatform
import app.analytics.Analytics

/** Sends the materials screens' analytics events. */
class MaterialsTracker(private val analytics: Analytics) {
    val analyticsManager: MaterialsTracker get() = this

    /** Logs [name] with [properties] to [platform] (Amplitude, the only one used). */
    fun logEvent(name: String, properties: Map<String, Any>, platform: AmplitudePlatform) {
        analytics.logEvent(name, properties)
    }
}
