/*
 * Holds the single required timeZone navigation argument. Equality and hashing rest on that value
 * alone.
 */
package app.notifications.settings

import android.os.Bundle
import androidx.navigation.NavArgs

public class TimezoneListArgs : NavArgs {
    public val timeZone: String

    public constructor(timeZone: String) {
        this.timeZone = timeZone
    }

    public override operator fun equals(other: Any?): Boolean {
        if ((this === other)) return true
        if ((other !is TimezoneListArgs)) return false
        if ((timeZone != other.timeZone)) return false
        return true
    }

    public override fun hashCode(): Int {
        return timeZone.hashCode()
    }

    public override fun toString(): String {
        return ("TimezoneListFragmentArgs" + "(" + ("timeZone=" + timeZone) + ")")
    }

    public companion object {
        /**
         * The class loader is set before reading so the bundle can unpack its values.
         */
        @JvmStatic public fun fromBundle(bundle: Bundle): TimezoneListArgs {
            bundle.classLoader = TimezoneListArgs::class.java.classLoader
            val __timeZone: String?
            if (bundle.containsKey("timeZone")) {
                __timeZone = bundle.getString("timeZone")
                if ((__timeZone == null)) {
                    throw IllegalArgumentException("Argument \"timeZone\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"timeZone\" is missing and does not have an android:defaultValue")
            }

            return TimezoneListArgs(__timeZone)
        }
    }
}
