package streams

import com.branelor.rooms.streams.ui.StreamsFragment

// Supplies the activity's view model store, creation extras or factory by index; any other index yields the fragment.
class ActivityViewModelSource(
    private val fragment: StreamsFragment,
    private val switchCase: Int
) : () -> Any {

    /**
     * Cases 0 to 2 call requireActivity, which throws IllegalStateException if the fragment is not
     * attached; the fallback does not touch the activity.
     */
    override fun invoke(): Any {
        when (switchCase) {
            0 -> return fragment.requireActivity().viewModelStore
            1 -> return fragment.requireActivity().defaultViewModelCreationExtras
            2 -> return fragment.requireActivity().defaultViewModelProviderFactory
            else -> return fragment
        }
    }
}
