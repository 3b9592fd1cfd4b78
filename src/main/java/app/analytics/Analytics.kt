package app.analytics

/**
 * Where the app reports what the user views and does.
 */
interface Analytics {
    fun logEvent(name: String, params: Map<String, Any?>)
}
