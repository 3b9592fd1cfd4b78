package rooms

import kotlinx.coroutines.flow.Flow

/**
 * The user of the rooms session: [id], and the [timeZone] (an IANA id) notifications are timed in.
 */
data class RoomsUser(val id: String, val timeZone: String?)

/**
 * Emits the user of the rooms session, and again whenever it changes; null while there is none.
 */
fun interface GetRoomsUserUseCase {
    operator fun invoke(): Flow<RoomsUser?>
}
