package callbacks

import app.actions.SyncController

/**
 * A success callback chosen by kind. Kind 16 follows a loaded rooms chat state: the chat state
 * loaded, so rooms stay on.
 */
class CallbackAction(private val kind: Int, private val owner: Any?, private val argument: Any?) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        when (kind) {
            16 -> (owner as SyncController).roomsFlags.isEnabled = true
        }
    }
}
