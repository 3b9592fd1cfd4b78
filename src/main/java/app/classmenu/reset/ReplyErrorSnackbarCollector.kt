/*
 * Shows the reply-to-note error snackbar on the fragment's root view.
 */
package app.classmenu.reset

import app.ui.AvatarImageLoader
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.FlowCollector

class ReplyErrorSnackbarCollector(
    private val fragment: StudentNotesFragment
) : FlowCollector<StudentNotesEvent> {
    /**
     * The event is not inspected, so every StudentNotesEvent produces the same message.
     */
    override suspend fun emit(event: StudentNotesEvent) {
        AvatarImageLoader.showSnackbar(
            fragment.binding.root,
            fragment.getString(R.string.reply_to_note_error),
            true
        )
    }
}
