/*
 * Shows the Google attribution image when asked, otherwise sets it GONE so it takes no layout
 * space.
 */
package streams

import android.view.View
import databinding.FragmentStreamsBinding

class GoogleAttributionVisibility(
    private val binding: FragmentStreamsBinding
) {
    suspend operator fun invoke(isVisible: Boolean) {
        binding.ivGoogleAttribution.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
