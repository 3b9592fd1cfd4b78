package app.chat.usecases

import com.branelor.chat.ui.models.ThreadUI

/**
 * Reads chat threads for the thread screen: [invoke] with an id loads that thread; [invoke]
 * without one tells whether the translate banner should be offered.
 */
interface GetChatThreadUseCase {
    suspend operator fun invoke(threadId: String): ThreadUI

    suspend operator fun invoke(): Boolean
}
