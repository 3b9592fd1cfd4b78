package app.center

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

/** Closes the notification center from one of its tabs. */
object NotificationCenterNavigator {
    /**
     * [fragmentManager] is the manager the tab sits in: a dialog shown there (such as an open
     * thread sheet) is dismissed, and the notification center is popped off its back stack.
     */
    fun close(fragmentManager: FragmentManager) {
        fragmentManager.fragments.filterIsInstance<DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        fragmentManager.popBackStack()
    }
}
