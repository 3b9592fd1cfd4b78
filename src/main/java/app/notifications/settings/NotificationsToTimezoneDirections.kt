/*
 * Describes one navigation action from the notifications screen to the time zone list, carrying
 * the chosen zone as the "timeZone" string argument; equality, hash code and text form all rest on
 * that single value, so two instances with the same zone are equal.
 */
package app.notifications.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.branelor.spartanburgsc.R

class NotificationsToTimezoneDirections(
    private val timeZone: String
) : NavDirections {
    override val actionId: Int
        get() = R.id.action_notificationsFragment_to_timezoneListFragment

    override val arguments: Bundle
        get() {
            // A new Bundle is built on every read, so changing one returned bundle never alters
            // later ones.
            val result = Bundle()
            result.putString("timeZone", timeZone)
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || this::class != other::class) return false
        other as NotificationsToTimezoneDirections
        if (timeZone != other.timeZone) return false
        return true
    }

    override fun hashCode(): Int {
        return timeZone.hashCode()
    }

    override fun toString(): String {
        return "ActionNotificationsFragmentToTimezoneListFragment(timeZone=$timeZone)"
    }
}
