/*
 * A function object that forwards each message to AvatarImageLoader.showMessage on the held
 * ComposeView.
 */
package app.util

import androidx.compose.ui.platform.ComposeView
import app.ui.AvatarImageLoader

/** Shows a message on the given compose view; every kind does the same. */
class ToastMessageHandler(private val composeView: ComposeView, private val kind: Int) : (String) -> Unit {
    /**
     * As a (String) -> Unit, an instance can be passed directly wherever a message callback is
     * expected.
     */
    override fun invoke(message: String) {
        when (kind) {
            0 -> { AvatarImageLoader.showMessage(composeView, message); Unit }
            else -> { AvatarImageLoader.showMessage(composeView, message); Unit }
        }
    }
}
