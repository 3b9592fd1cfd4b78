/*
 * Shows the embedded notification prompt only when no notification item is enabled, choosing its
 * texts and layout from stored preferences and wiring accept and cancel listeners.
 */
package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import android.Manifest
import android.view.View
import androidx.core.content.ContextCompat
import com.branelor.core.ui.customviews.PermissionEmbedded
import com.branelor.media.combined.feed.ui.CombinedFeedFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.first
import androidx.lifecycle.asFlow

suspend fun showNotificationPermissionPrompt(
    fragment: CombinedFeedFragment,
    embedded: PermissionEmbedded,
    binding: FragmentCombinedFeedBinding
) {
    val vm = fragment.viewModel
    // Suspends until the items LiveData emits once; an empty list counts as none enabled, so the
    // prompt is shown.
    val hasAny = vm.notifications.items().asFlow().first().any { it.enabled }
    if (hasAny) return

    embedded.run {
        setTitleText(fragment.getString(R.string.personalize_notifications_title_text))
        setSubtitleText(fragment.getString(R.string.select_notifications_text))
        setAcceptButton(fragment.getString(R.string.personalize_notifications_text))
        setVisibility(View.VISIBLE)

        // Until the not-now preference is set the large illustration is used; after that,
        // setSmallDialog receives true only while the POST_NOTIFICATIONS preference is unset.
        if (!vm.preferences.isSet("not_now_notifications")) {
            setLargeDrawable(ContextCompat.getDrawable(fragment.requireContext(), R.drawable.pick_notifications))
        } else {
            setSmallDialog(!vm.preferences.isSet(Manifest.permission.POST_NOTIFICATIONS))
        }

        setOnAcceptClickListener(PermissionClickListener(binding, fragment, 0))
        setOnCancelClickListener(PermissionClickListener(binding, fragment, 1))
    }
}
