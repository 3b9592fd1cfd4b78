package app.util

import app.event.StateEvent
import app.language.Language
import app.model.StableList

/**
 * UI state for language selection screen
 */
data class State(
    val isLoading: Boolean,
    val currentLanguage: Language?,
    val languages: StableList<Language>,
    val closeScreenEvent: StateEvent,
    val showErrorEvent: StateEvent
)
