package app.notifications.settings

import androidx.lifecycle.ViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * The announcement channels the user has chosen, shared by the announcements settings screen and
 * the SMS sign-up dialog. NotificationPreferencesCollector fills the two channel flows from the
 * saved preferences; null for SMS means SMS was never set up.
 */
class NotificationChannelViewModel : ViewModel() {
    @JvmField
    val smsFlow = MutableStateFlow<Boolean?>(null)

    @JvmField
    val emailFlow = MutableStateFlow(false)

    val isSmsEnabled: StateFlow<Boolean?> = smsFlow

    val isEmailEnabled: StateFlow<Boolean> = emailFlow

    /**
     * The same state as [isSmsEnabled], under the name the SMS switch reads.
     */
    val smsOptedInState: StateFlow<Boolean?> = smsFlow

    /**
     * The phone number verified for SMS, if any.
     */
    val phoneNumber = MutableStateFlow<String?>(null)

    /** The country of the number that the SMS sign-up dialog last sent. */
    val countryState = MutableStateFlow(CountryState(null))

    /** Whether the saved preferences could be read; the channel cards hide when they can't. */
    val preferencesLoaded = MutableStateFlow(true)
}
