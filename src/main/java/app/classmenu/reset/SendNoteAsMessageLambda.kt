/*
 * Turns one note draft into a message. It builds a Note, sends it with the selected class id, the
 * view model's notesState value and sourceId, then opens the returned thread or reports a failure
 * through the view model's events.
 */
package app.classmenu.reset

import app.behavior.ui.ToMessagesThreadAction
import app.chat.messages.ChatThreadMapper
import app.notes.model.Note
import app.notes.model.NoteAuthor
import app.notes.ui.DetailItem
import results.dataOrNull

class SendNoteAsMessageLambda(
    private val viewModel: PbisNotesViewModel,
    private val noteDraft: DetailItem,
    private val sourceId: String
) {
    suspend operator fun invoke() {
        // The id of the selected class; empty while no class has loaded.
        val studentId = viewModel.classesRepository.classDetailState.value.value.id
        // This is "" if the combined user and ward flow has not emitted yet.
        val notesValue = viewModel.notesState.value
        // Only the author's name is carried over; the other three author fields are sent empty.
        val note = Note(
            noteDraft.id,
            noteDraft.body,
            noteDraft.date,
            NoteAuthor(
                noteDraft.author.name,
                "",
                "",
                ""
            )
        )
        val newThread = dataOrNull(viewModel.sendNoteAsMessageUseCase(studentId, notesValue, note, sourceId))
        // A null result counts as failure.
        if (newThread != null) {
            val threadUi = ChatThreadMapper.map(newThread)
            viewModel.navigate(ToMessagesThreadAction(threadUi))
        } else {
            viewModel.events.emit(SendNoteAsMessageFailed)
        }
    }
}
