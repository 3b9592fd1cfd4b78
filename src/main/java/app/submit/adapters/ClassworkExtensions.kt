package app.submit.adapters

import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.classes.selection.ClassDetails
import app.ui.NavigationViewModel
import assignments.AssignmentItem
import assignments.AssignmentStatus
import com.branelor.spartanburgsc.R
import databinding.ExpandableCardBinding
import app.classes.selection.DataState
import app.main.sections.RoomsBadges
import badges.BadgesNotifier
import com.branelor.attachments.ui.models.AttachmentUI
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/** The current value of the state. */
val <T> DataState<T>.data: T get() = value

/** The class's name, shown as the classwork screen's title. */
val ClassDetails.title: String get() = name

/** A link attachment: [link] is its url. */
fun AttachmentUI(id: String, name: String, link: String, type: String): AttachmentUI =
    AttachmentUI(id = id, url = link, name = name, type = type)

/**
 * Refreshes the rooms badges in [scope], as the [section] screen of class [classId] opens. The
 * backend sends all the badges at once, so class and section do not narrow the request.
 */
@Suppress("UNUSED_PARAMETER")
fun BadgesNotifier.update(classId: String, section: String, scope: CoroutineScope) {
    scope.launch(dispatcher) { invoke() }
}

/** The rooms badges, emitted again on every refresh. */
val BadgesNotifier.badgeState: StateFlow<RoomsBadges> get() = roomsBadges

/**
 * Shows [item] on the card: its title, description and attachments, and its status (the
 * submission's state, after "Overdue" when it is past due and not handed in).
 */
fun ExpandableCardBinding.show(item: AssignmentItem) {
    title.text = item.title
    description.text = item.description
    attachmentList.attachments = item.attachments
    val context = cardView.context
    val state = context.getString(
        when (item.statusInfo.status) {
            AssignmentStatus.NOT_SUBMITTED -> R.string.assignment_not_submitted
            AssignmentStatus.NEEDS_REVIEW -> R.string.assignment_submitted
            AssignmentStatus.REVIEWED -> R.string.assignment_reviewed
        }
    )
    status.text = if (item.isOverdue) context.getString(R.string.assignment_overdue) + " | " + state else state
}

/** Follows the navigation that [viewModel] asks for while the fragment's view lives. */
fun Fragment.followNavigation(viewModel: NavigationViewModel) {
    viewLifecycleOwner.lifecycleScope.launch {
        viewModel.channel.collect { event ->
            val direction = event.state.direction
            if (direction != null) findNavController().navigate(direction) else findNavController().navigateUp()
        }
    }
}
