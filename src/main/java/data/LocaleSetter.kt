package data

import java.util.Locale

/**
 * Applies a locale as the app's language.
 */
fun interface LocaleSetter {
    suspend fun setLocale(locale: Locale)
}
