/*
 * Reacts to chat state: a reset fires the terms-of-use event, and a ready chat whose language
 * differs from the app locale fires the translations picker.
 */
package app.main.sections

import c6.ChatState
import c7.ClickEvent
import kotlinx.coroutines.flow.update

suspend fun SplashViewModel.languageChangeHandler(chatState: ChatState, vm: SplashViewModel) {
    when {
        chatState.isReset -> stateFlow().update { current ->
            current.copy(showTermsOfUse = ClickEvent(Unit, false))
        }
        !chatState.isReady -> return
        else -> {
            // Lowercased before comparing, e.g. en-US becomes en-us.
            val chatLanguage = chatState.locale.toLanguageTag().lowercase()
            val current = currentLocaleUseCase().localeTag
            if (chatLanguage != current) stateFlow().update { s ->
                s.copy(showTranslationsPicker = ClickEvent(Unit, false))
            }
        }
    }
}
