package wardusecases

import kotlinx.coroutines.flow.Flow
import outcome.Outcome
import wards.ChatInfo

/**
 * Emits the outcome of loading the guardian's current ward, and again whenever it changes.
 */
fun interface GetCurrentWardUseCase {
    operator fun invoke(): Flow<Outcome<ChatInfo>>
}
