package app.locale

/**
 * A language that the app can be shown in: its name to show and its code, such as "en".
 */
data class LocaleInfo(val name: String, val code: String)
