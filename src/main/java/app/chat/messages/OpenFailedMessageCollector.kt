/*
 * Handles each chat UI state for one message: MessageFailed emits an event to open that message's
 * failure options, Dismissed emits a dismissal event, and both reset the view model's sending
 * flag.
 */
package app.chat.messages

import com.branelor.chat.ui.models.MessageUI
import state.ChatUiState
import state.Dismissed
import state.MessageFailed

class OpenFailedMessageCollector(
    private val viewModel: ChatThreadViewModel,
    private val message: MessageUI
) {
    suspend fun invoke(state: ChatUiState) {
        if (state is MessageFailed) {
            viewModel.threadEvents.emit(OpenFailedMessageEvent(message.id))
            viewModel.isSending.value = false
        }

        if (state !is Dismissed) {
            return
        }

        viewModel.threadEvents.emit(FailedMessageDismissedEvent)
        viewModel.isSending.value = false
    }
}
