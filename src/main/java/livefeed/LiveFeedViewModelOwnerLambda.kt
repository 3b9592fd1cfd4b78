/*
 * By its type code, returns the host activity's ViewModelStore (0), default creation extras (1) or
 * default factory (2), otherwise the fragment itself.
 */
package livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment

class LiveFeedViewModelOwnerLambda(
    private val  fragment : LiveFeedFragment,

    private val  type : Int

) : () -> Any {

    override fun invoke(): Any {
        return when(this.type) {
            0 -> fragment.requireActivity().viewModelStore

            1 -> fragment.requireActivity().defaultViewModelCreationExtras

            2 -> fragment.requireActivity().defaultViewModelProviderFactory

            else -> fragment
        }
    }
}
