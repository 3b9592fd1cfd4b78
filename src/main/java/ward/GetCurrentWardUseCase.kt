package ward

import kotlinx.coroutines.flow.Flow
import wards.Ward

/**
 * Emits the guardian's current ward, and again whenever it changes; null when there is none.
 */
fun interface GetCurrentWardUseCase {
    operator fun invoke(): Flow<Ward?>

    fun observe(): Flow<Ward?> = invoke()
}
