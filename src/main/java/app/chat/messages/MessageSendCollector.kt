/*
 * Sends one chat message: a copy of the UI message with status set to 1 is mapped to an entity,
 * saved through the thread repository, reported to analytics, and then passed to the resend use
 * case on the IO dispatcher. Attachments, class state and the selected thread are read from the
 * view model's flows once, at call time. A Failure result makes the view model reload the thread,
 * while Success changes nothing further.
 */
package app.chat.messages

import Bl.q_2
import analytics.MessageSendMeta
import analytics.MessageSentProps
import com.branelor.chat.ui.models.MessageUI
import common.orZero
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sending.Failure
import sending.Success

class MessageSendCollector(
    private val viewModel: ChatThreadViewModel,
    private val messageUi: MessageUI
) {
    suspend fun invoke() {
        val pendingMessage = messageUi.copy(
            status = 1
        )

        // The entity is mapped once and reused for the save, the chat-type analytics field and the
        // send, so all three see the same thread id.
        val pendingEntity = viewModel.mapper.toMessage(pendingMessage)
        viewModel.messagesThreadRepository.save(pendingEntity)

        // Report events come before attachments, and both count toward attachmentsCount.
        val attachments = buildList {
            addAll(viewModel.reportEventsFlow.value.orEmpty())
            addAll(viewModel.attachmentsFlow.value.orEmpty())
        }
        val attachmentDtos = attachments.map { viewModel.mapper.toAttachment(it) }

        val classState = viewModel.classState.value

        val thread = viewModel.selectedThread.value
        // With no selected thread, the analytics chat id is an empty string.
        val threadId = thread?.id.orEmpty()
        val analyticsMeta = MessageSendMeta(
            classId = classState.id,
            chatId = threadId,
            messageType = messageUi.messageType.name
        )
        val analyticsProps = MessageSentProps(
            attachmentsCount = attachmentDtos.size.orZero(),
            className = classState.name,
            // Part of the thread id split on ':'
            chatType = q_2.v0(pendingEntity.chatThreadId, ":"),
            totalChatParticipants = thread?.totalParticipants?.orZero().toString(),
            classType = classState.type,
            uiSource = viewModel.uiSource
        )
        viewModel.analytics.track(analyticsMeta, analyticsProps)

        // withContext suspends here until the use case returns, so the result is checked only
        // after the send finishes.
        val sendResult = withContext(Dispatchers.IO) {
            viewModel.resendMessageUseCase.invoke(pendingEntity)
        }
        when (sendResult) {
            is Failure -> viewModel.reloadThread()
            Success -> Unit
        }
    }
}
