package app.students

import N7.Outcome
import app.main.splash.bodyOutcome
import app.dispatch.MenusUseCase
import app.notes.domain.SendNoteAsMessageUseCase
import app.notes.model.Note
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO

/**
 * The behavior calls over [api]: the student's overview, incentives and notes, and replies to
 * notes. The other pages of [menus] are its own. A failed call gives a failure.
 */
class BehaviorRepository(private val api: BehaviorApi, menus: MenusUseCase) :
    MenusUseCase by menus, FetchStudentNotesUseCase, SendNoteAsMessageUseCase {

    suspend fun overview(classId: String): Outcome<BehaviorOverview> = bodyOutcome { api.getOverview(classId) }

    override suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String) =
        bodyOutcome { api.getIncentives(classId, cursor, size) }

    override suspend fun fetchStudentNotes(classId: String, cursor: String, size: Int) =
        bodyOutcome { api.getNotes(classId, cursor, size) }

    /** The note is looked up by [sourceId] in the class [studentId] names; [userId] replies. */
    override suspend fun invoke(studentId: String, userId: String, note: Note, sourceId: String): Outcome<ChatThreadDTO> =
        bodyOutcome { api.replyToNote(studentId, sourceId, mapOf("user_id" to userId, "text" to note.text, "author" to note.author.name)) }
}
