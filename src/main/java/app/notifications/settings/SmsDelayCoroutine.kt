/*
 * Waits 300000 ms, then calls setResendEnabled(true); cancelling the coroutine stops this.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.SMSNotificationFragment
import kotlinx.coroutines.delay

internal suspend fun smsDelayCoroutine(fragment: SMSNotificationFragment) {
    // Five minutes
    delay(300000L)
    fragment.setResendEnabled(true)
}
