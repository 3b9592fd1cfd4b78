/*
 * Fetches remote locales, maps them to Language values, picks the one matching the current locale
 * and publishes both in a single state update.
 */
package app.util

import app.language.Language
import app.locale.LocaleInfo
import app.model.StableList
import N7.SuccessOutcome as Success

/** Loads the available languages and marks the current one as selected */
class LoadLanguagesContinuation(private val self: LanguageViewModel) {
    /**
     * Loads supported languages and current selection
     * Maps the loaded locales to languages and matches the current locale against them
     * 1. The language list
     * 2. Current locale matched against available languages
     */
    suspend operator fun invoke() {
        val result = self.delegate.loadRemote()
        // Any result that is not a Success gives null, and the state is then left unchanged.
        val languages = (result as? Success<List<LocaleInfo>>)?.data?.map { Language(it.name, it.code) }
        val current = self.currentLocaleUseCase.execute()
        // Case is ignored, so a current code "EN" selects a loaded "en"; with no match or no list,
        // a Language is built from the current locale itself.
        val currentSelected =
            languages?.firstOrNull { it.code.lowercase() == current.code.lowercase() }
                ?: Language(current.name, current.code)
        if (languages != null) {
            self.mutableState().emit(
                self.state().value.copy(currentLanguage = currentSelected, languages = StableList(languages))
            )
        }
    }
}
