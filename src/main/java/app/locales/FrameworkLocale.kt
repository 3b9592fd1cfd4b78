package app.locales

/**
 * A language the app offers: its id, and its language and country codes as Java's Locale gives
 * them (such as zh and TW).
 */
data class FrameworkLocale(
    val id: String,
    val language: String,
    val country: String,
)
