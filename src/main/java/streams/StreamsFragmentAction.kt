/*
 * A no-argument action whose type picks the target: 0 opens settings through the fragment's
 * navigator using requireContext, which throws if the fragment is not attached, and any other type
 * opens the top header section through the host view model.
 */
package streams

import com.branelor.rooms.streams.ui.StreamsFragment
import ui.TopHeader

class StreamsFragmentAction(
    private val streamsFragment: StreamsFragment,
    private val type: Int
) : () -> Unit {
    override fun invoke() {
        when (type) {
            0 -> streamsFragment.settingsNavigator.open(streamsFragment.requireContext())
            else -> streamsFragment.hostViewModel.openSection(TopHeader.TOP_HEADER)
        }
    }
}
