package app.chat.usecases

import com.branelor.chat.ui.models.ThreadUI

/**
 * The thread of a class that has exactly the given participants; a new thread when there is none
 * yet.
 */
fun interface FindChatThreadUseCase {
    suspend operator fun invoke(classId: String, participantIds: List<String>): ThreadUI
}
