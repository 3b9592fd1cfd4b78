/*
 * Navigation arguments for the messages screen, rebuilt from a Bundle. Both the thread id and the
 * UI source are optional and become null when their key is absent.
 */
package app.messages

import android.os.Bundle
import androidx.navigation.NavArgs as NavigationArgs

data class MessagesFragmentArgs(
    val chatThreadId: String?,
    val uiSource: String?,
) : NavigationArgs {

    override fun toString(): String =
        "MessagesNotificationsFragmentArgs(chatThreadId=$chatThreadId, uiSource=$uiSource)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): MessagesFragmentArgs {
            // The class loader is set on the bundle before any values are read from it.
            bundle.classLoader = MessagesFragmentArgs::class.java.classLoader

            return MessagesFragmentArgs(
                chatThreadId = when (bundle.containsKey("chatThreadId")) {
                    true -> bundle.getString("chatThreadId")
                    else -> null
                },
                uiSource = when (bundle.containsKey("uiSource")) {
                    true -> bundle.getString("uiSource")
                    else -> null
                }
            )
        }
    }
}
