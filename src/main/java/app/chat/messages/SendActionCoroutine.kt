/*
 * Emits SendAction through the view model's actions and ignores the coroutine scope it receives.
 */
package app.chat.messages

import kotlinx.coroutines.CoroutineScope

class SendActionCoroutine(val chatThreadViewModel: ChatThreadViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        chatThreadViewModel.actions.emit(SendAction)
    }
}
