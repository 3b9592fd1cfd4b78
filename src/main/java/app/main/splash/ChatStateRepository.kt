/*
 * Holds the rooms chat state, which stays null until a load succeeds. Each later successful load
 * replaces it.
 */
package app.main.splash

import c6.ChatState
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber
import java.util.Locale

/**
 * The rooms chat's state, loaded from the rooms backend once the user is signed in.
 */
class ChatStateRepository(private val api: RoomsSessionApi) {
    private val state = MutableStateFlow<ChatState?>(null)

    val chatState: StateFlow<ChatState?> = state.asStateFlow()

    suspend fun load() {
        // A thrown call, a failed status or an empty body all keep the previous state and return
        // quietly.
        val body = try {
            api.getChatState().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            Timber.w(e, "Chat state failed")
            null
        } ?: return
        // Missing flags count as false. A missing locale becomes an empty tag, which Locale reads
        // as the root locale.
        state.value = ChatState(
            isReset = body.reset == true,
            isReady = body.ready == true,
            locale = Locale.forLanguageTag(body.locale.orEmpty()),
        )
    }
}
