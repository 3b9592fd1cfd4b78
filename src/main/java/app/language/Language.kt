package app.language

/**
 * A language in the language picker.
 */
data class Language(val name: String, val code: String)
