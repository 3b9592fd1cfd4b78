/*
 * Saves the chosen language through languageSettings, then republishes the screen state with that
 * language as current.
 */
package app.util

import app.language.Language

/** Applies a selected language */
class SelectLanguageContinuation(private val self: LanguageViewModel, private val language: Language) {
    /**
     * Handles language selection:
     * 1. Passes the lowercased language code on
     * 2. Updates UI state to show new language as selected
     */
    suspend operator fun invoke() {
        self.languageSettings.setLanguage(language.code.lowercase())
        // copy keeps the loading flag, the language list and the events from the latest state.
        self.mutableState().emit(self.state().value.copy(currentLanguage = language))
    }
}
