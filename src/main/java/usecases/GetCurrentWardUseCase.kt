package usecases

import N7.Outcome

/**
 * The guardian's current ward as the participant picker loads it.
 */
fun interface GetCurrentWardUseCase {
    suspend fun loadCurrentWard(): Outcome<CurrentWard>
}

/**
 * A ward; [uiSource] is the ward's source sent with the request for its class's participants.
 */
data class CurrentWard(val id: String, val name: String?, val uiSource: String?)
