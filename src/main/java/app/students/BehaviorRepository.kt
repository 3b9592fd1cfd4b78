package app.students

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import app.dispatch.MenusUseCase
import app.notes.domain.SendNoteAsMessageUseCase
import app.notes.model.Note
import com.branelor.chat.provider.repository.remote.models.ChatThreadDTO
import retrofit2.Response

/**
 * The behavior calls over [api]: the student's overview, incentives and notes, and replies to
 * notes. The other pages of [menus] are its own. A failed call gives a failure.
 */
class BehaviorRepository(private val api: BehaviorApi, menus: MenusUseCase) :
    MenusUseCase by menus, FetchStudentNotesUseCase, SendNoteAsMessageUseCase {

    suspend fun overview(classId: String): Outcome<BehaviorOverview> = call { api.getOverview(classId) }

    override suspend fun fetchStudentIncentives(size: Int, classId: String, cursor: String) =
        call { api.getIncentives(classId, cursor, size) }

    override suspend fun fetchStudentNotes(classId: String, cursor: String, size: Int) =
        call { api.getNotes(classId, cursor, size) }

    /** The note is looked up by [sourceId] in the class [studentId] names; [userId] replies. */
    override suspend fun invoke(studentId: String, userId: String, note: Note, sourceId: String): Outcome<ChatThreadDTO> =
        call { api.replyToNote(studentId, sourceId, mapOf("user_id" to userId, "text" to note.text, "author" to note.author.name)) }

    private suspend fun <T> call(request: suspend () -> Response<T>): Outcome<T> {
        val response = try { request() } catch (e: Exception) { return FailureOutcome() }
        return response.body()?.takeIf { response.isSuccessful }?.let { SuccessOutcome(it) } ?: FailureOutcome()
    }
}
