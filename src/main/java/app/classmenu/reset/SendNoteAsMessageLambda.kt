package app.classmenu.reset

import app.behavior.ui.ToMessagesThreadAction
import app.chat.messages.ChatThreadMapper
import app.classes.ClassDetails
import app.common.Extensions
import app.notes.model.Note
import app.notes.model.NoteAuthor
import app.notes.ui.DetailItem
import app.state.LoadedState

class SendNoteAsMessageLambda(
    private val viewModel: PbisNotesViewModel,
    private val noteDraft: DetailItem,
    private val sourceId: String
) {
    suspend operator fun invoke() {
        // Runs only after class details have loaded; any other state makes these casts throw.
        val studentId = ((viewModel.classesRepository.classDetailState.value as LoadedState).data as ClassDetails).id
        val notesValue = viewModel.notesState.value
        // Only the author's name is kept; the other author fields are sent empty.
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
        val newThread = Extensions.dataOrNull(viewModel.sendNoteAsMessageUseCase(studentId, notesValue, note, sourceId))
        if (newThread != null) {
            val threadUi = ChatThreadMapper.map(newThread)
            viewModel.navigate(ToMessagesThreadAction(threadUi))
        } else {
            // A null thread is reported as a failure event instead of navigating.
            viewModel.events.emit(SendNoteAsMessageFailed)
        }
    }
}
