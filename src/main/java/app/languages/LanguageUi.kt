package app.languages

/**
 * A language as the language list shows it: its name and its code.
 */
data class LanguageUi(
    val language: String,
    val code: String,
)
