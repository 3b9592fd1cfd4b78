package app.classmenu.reset

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import app.navigation.navigate
import app.notes.ui.DetailItem
import androidx.recyclerview.widget.LinearLayoutManager
import app.notes.ui.StudentNotesAdapter
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import com.branelor.spartanburgsc.databinding.FragmentStudentNotesBinding
import kotlinx.coroutines.launch

/**
 * The student notes screen's view model; the fragment's store keeps one instance.
 */
val StudentNotesFragment.viewModel: PbisNotesViewModel
    get() = ViewModelProvider(this)[PbisNotesViewModel::class.java]

/**
 * The views of the screen's layout (fragment_student_notes); valid while the view exists.
 */
val StudentNotesFragment.binding: FragmentStudentNotesBinding
    get() = FragmentStudentNotesBinding.bind(requireView())

/**
 * The notes list's adapter, set on the list by [NotesScreenCollectors.start].
 */
val StudentNotesFragment.adapter: StudentNotesAdapter
    get() = binding.rvStudentPbisNotes.adapter as StudentNotesAdapter

/**
 * Sets up the notes list once the screen's view exists and starts its collectors while the view
 * is at least started: the notes pages, the list's load states, the reply errors and the
 * navigation the view model asks for (a reply's message thread).
 */
object NotesScreenCollectors {
    @JvmStatic
    fun start(fragment: StudentNotesFragment) {
        val viewModel = fragment.viewModel
        // With replies to notes turned on, a row's reply control sends the note as a message.
        val reply = { item: DetailItem -> viewModel.viewModelScope.launch { SendNoteAsMessageLambda(viewModel, item, item.id)() }; Unit }
        fragment.binding.rvStudentPbisNotes.run {
            layoutManager = LinearLayoutManager(context)
            adapter = StudentNotesAdapter(reply.takeIf { viewModel.flagManager.isRoomsBehaviorReplyNotesEnabled })
        }
        val owner = fragment.viewLifecycleOwner
        owner.lifecycleScope.launch {
            owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { NotesFlagCollector(fragment).observe() }
                launch { NotesAdapterLoadStateCollector(fragment).observe() }
                launch { ReplyErrorFlowObserver(fragment).observe() }
                launch {
                    viewModel.channel.collect { event -> navigate(fragment, event) }
                }
            }
        }
    }
}
