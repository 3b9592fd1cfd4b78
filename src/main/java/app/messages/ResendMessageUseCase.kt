package app.messages

import com.branelor.chat.provider.domain.models.Message
import com.branelor.chat.ui.models.MessageUI
import sending.SendResult

/**
 * Sends a chat message again: one that failed ([MessageUI]) or one just saved locally as pending
 * ([Message]).
 */
interface ResendMessageUseCase {
    suspend operator fun invoke(message: MessageUI)

    suspend operator fun invoke(message: Message): SendResult
}
