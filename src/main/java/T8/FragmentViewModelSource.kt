package T8

import com.branelor.media.combined.feed.ui.CombinedFeedFragment

/**
 * Supplies the activity's view model store, creation extras or factory;
 * any other kind yields the fragment itself.
 */
class FragmentViewModelSource(
    val fragment: CombinedFeedFragment,
    val kind: Int,
) : () -> Any {

    /**
     * Kinds 0 to 2 call requireActivity, which throws if the fragment has no activity.
     */
    override fun invoke(): Any = when (kind) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
