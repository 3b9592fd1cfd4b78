package streams

import badges.BadgesNotifier
import counters.CountedItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Loads the unread badges in [scope]. The rooms backend counts unread posts across all of the
 * user's classes, so the [classId] and [channel] that the stream asks for do not narrow the load.
 */
fun BadgesNotifier.observe(classId: String, channel: String, scope: CoroutineScope) {
    scope.launch { invoke() }
}

/** The unread stream posts, as the stream's badge shows them. */
val BadgesNotifier.badges: Flow<CountedItem>
    get() = roomsBadges.map { CountedItem(it.streams) }
