package settingsdata

import kotlinx.coroutines.flow.Flow

/**
 * Emits the id of the school the app opens on, and again whenever it changes; null when none is
 * stored.
 */
fun interface GetDefaultSchoolIdUseCase {
    operator fun invoke(): Flow<Long?>
}
