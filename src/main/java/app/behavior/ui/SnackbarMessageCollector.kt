/*
 * Shows each non-null SnackbarMessage's text as a snackbar over the binding root; a null message
 * throws NoWhenBranchMatchedException instead.
 */
package app.behavior.ui

import app.ui.AvatarImageLoader
import databinding.FragmentBehaviorBinding

class SnackbarMessageCollector(private val binding: FragmentBehaviorBinding) {
    fun emit(snackbarMessage: SnackbarMessage?) {
        when (snackbarMessage ?: throw NoWhenBranchMatchedException()) {
            is SnackbarMessage -> AvatarImageLoader.showSnackbar(binding.root, snackbarMessage.message, true, 12)
        }
    }
}
