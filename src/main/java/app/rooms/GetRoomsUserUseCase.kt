package app.rooms

import app.rooms.models.RoomsUser
import kotlinx.coroutines.flow.Flow

/**
 * Emits the signed-in user's Rooms profile, and again whenever it changes; null until it is known.
 */
fun interface GetRoomsUserUseCase {
    fun observe(): Flow<RoomsUser?>
}
