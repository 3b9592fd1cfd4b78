package app.main.splash

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * The rooms sign-in state. isSignedIn stays null until the rooms backend has answered; a failed
 * call counts as signed out.
 */
class SubmitRepository(private val api: RoomsSessionApi) {
    private val session = MutableStateFlow(RoomsSession(isSignedIn = null, isGuardian = false))

    fun flow(): StateFlow<RoomsSession> = session.asStateFlow()

    suspend fun refresh() {
        val body = try {
            api.getSession().takeIf { it.isSuccessful }?.body()
        } catch (e: Exception) {
            Timber.w(e, "Rooms session failed")
            null
        }
        session.value = RoomsSession(body?.signedIn == true, body?.guardian == true, body?.formsEnabled == true, body?.timeZone, body?.wards.orEmpty())
    }
}

data class RoomsSession(
    val isSignedIn: Boolean?,
    val isGuardian: Boolean,
    /** Whether the user's rooms account has forms. */
    val formsEnabled: Boolean = false,
    /** The zone that the user's notifications are timed in; null when none is set. */
    val timeZone: String? = null,
    /** A guardian's wards, whose classes they follow. */
    val wards: List<wards.Ward> = emptyList(),
)
