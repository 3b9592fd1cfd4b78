package app.submit.adapters

import app.classes.selection.ClassDetails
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
