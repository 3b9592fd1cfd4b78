/*
 * Holds the language screen's state in one MutableStateFlow, starts loading the languages as soon
 * as it is created, and starts a selection coroutine for each UpdateLanguage action. Both run in
 * viewModelScope, so they stop when the view model is cleared. LanguageEventConsumer writes the
 * same flow through mutableState to mark the close and error events consumed.
 */
package app.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.event.StateEvent
import app.locale.CurrentLocaleInfoUseCase
import app.locale.LanguageSettings
import app.locale.LocaleSource
import app.model.StableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Backs the language picker: loads the offered languages on creation and applies the one chosen.
 */
class LanguageViewModel(
    val delegate: LocaleSource,
    val currentLocaleUseCase: CurrentLocaleInfoUseCase,
    val languageSettings: LanguageSettings,
) : ViewModel() {

    /**
     * Starts empty, with both events already consumed, so the screen acts on nothing before
     * loading finishes.
     */
    private val _uiState = MutableStateFlow(
        State(
            isLoading = false,
            currentLanguage = null,
            languages = StableList(emptyList()),
            closeScreenEvent = StateEvent.Consumed,
            showErrorEvent = StateEvent.Consumed,
        )
    )

    val uiState: StateFlow<State> = _uiState.asStateFlow()

    init {
        viewModelScope.launch { LoadLanguagesContinuation(this@LanguageViewModel)() }
    }

    fun mutableState(): MutableStateFlow<State> = _uiState

    fun state(): StateFlow<State> = uiState

    /** Handles an action sent from the screen. */
    fun executeAction(action: Any?) {
        // Any other action, null included, is ignored.
        when (action) {
            is UpdateLanguage -> viewModelScope.launch { SelectLanguageContinuation(this@LanguageViewModel, action.language)() }
        }
    }
}
