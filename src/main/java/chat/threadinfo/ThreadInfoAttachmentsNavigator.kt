/*
 * On a RefreshRequest event, opens the attachments screen for the thread id currently held in view
 * model state.
 */
package chat.threadinfo

import androidx.navigation.fragment.findNavController
import com.branelor.chat.ui.threadinfo.ThreadInfoFragment

fun ThreadInfoFragment.ThreadInfoAttachmentsNavigator(event: ThreadInfoEvent) {
    when (event) {
        RefreshRequest -> findNavController().navigate(
                ActionAttachmentsNavigation(
                    viewModel.state.value.threadId ?: ""
                )
        )
    }
}
