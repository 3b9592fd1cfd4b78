package app.notes.domain

import N7.Outcome
import app.notes.model.Note
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO

/**
 * Replies to a behavior note by starting a chat thread with its author about [studentId]:
 * [userId] is the signed-in user (or the current ward), [sourceId] the note's source. The result
 * is the new thread.
 */
fun interface SendNoteAsMessageUseCase {
    suspend operator fun invoke(studentId: String, userId: String, note: Note, sourceId: String): Outcome<ChatThreadDTO>
}
