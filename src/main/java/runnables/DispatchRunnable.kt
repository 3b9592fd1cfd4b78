package runnables

import app.databinding.MessagesListBinding

/**
 * A view action posted to run after the current layout pass; [kind] picks it. Kind 7 scrolls the
 * chat threads list in [target] (a MessagesListBinding) back to its first item.
 */
class DispatchRunnable(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        when (kind) {
            7 -> (target as MessagesListBinding).rvMessages.scrollToPosition(0)
        }
    }
}
