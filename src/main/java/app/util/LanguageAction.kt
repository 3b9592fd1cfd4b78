package app.util

/**
 * Something the user does on the language screen.
 */
sealed interface LanguageAction
