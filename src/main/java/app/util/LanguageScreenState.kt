package app.util

import app.event.StateEvent
import app.language.Language

/**
 * The language screen's state under the names that the screen reads: the same [State].
 */
typealias LanguageScreenState = State

val State.closeEvent: StateEvent get() = closeScreenEvent

val State.errorEvent: StateEvent get() = showErrorEvent

val State.selectedLanguage: Language? get() = currentLanguage
