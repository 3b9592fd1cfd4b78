/*
 * Keeps the latest rooms badge counts in a StateFlow that starts at NONE and that clear resets to
 * NONE; each call fetches the counts and replaces the whole value.
 */
package badges

import app.main.sections.RoomsBadges
import app.main.splash.RoomsSessionApi
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The rooms unread badges. Calling it refreshes them from the rooms backend; clear drops them on
 * sign-out.
 */
class BadgesNotifier(
    private val api: RoomsSessionApi,
    val dispatcher: CoroutineDispatcher,
) {
    private val state = MutableStateFlow(RoomsBadges.NONE)

    val roomsBadges: StateFlow<RoomsBadges> = state.asStateFlow()

    suspend operator fun invoke() {
        try {
            // An unsuccessful response or an empty body returns early and leaves the previous
            // badges in place.
            val body = api.getBadges().takeIf { it.isSuccessful }?.body() ?: return
            // Missing counts become 0 and a missing rooms list becomes empty.
            state.value = RoomsBadges(body.messages ?: 0, body.streams ?: 0, body.classwork ?: 0, body.rooms.orEmpty())
        } catch (e: Exception) {
            // Logged and not rethrown, so the old badges stay.
            Timber.w(e, "Badges failed")
        }
    }

    fun clear() {
        state.value = RoomsBadges.NONE
    }
}
