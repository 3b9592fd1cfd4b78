package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import android.support.v4.media.session.b_2
import android.view.View
import androidx.core.app.NotificationManagerCompat
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import kotlinx.coroutines.flow.collectLatest

suspend fun observePermissionVisibility(
    fragment: CombinedFeedFragment,
    binding: FragmentCombinedFeedBinding
) {
    // collectLatest drops any unfinished pass when a new state arrives, so only the latest value
    // sets visibility.
    fragment.viewModel.state.collectLatest { visible ->
        val prompt = binding.permissionPrompt
        // The prompt stays GONE while notifications are enabled or the divider is visible.
        var visibility = View.GONE
        if (!NotificationManagerCompat.from(fragment.requireActivity()).areNotificationsEnabled()) {
            val isVisible = fragment.viewModel.dividerItem.value?.data?.isVisible
            if (!b_2.E(isVisible)) {
                // The prompt is hidden while the flag is set.
                visibility = if (visible) View.GONE else View.VISIBLE
            }
        }
        prompt.visibility = visibility
    }
}
