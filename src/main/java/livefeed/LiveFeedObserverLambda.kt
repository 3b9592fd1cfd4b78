package livefeed

import com.branelor.media.livefeed.ui.LiveFeedFragment

/**
 * An observer of the live feed's view model whose [kind] picks the action: 1 reloads the posts when
 * the section arrives, so an empty list gets a second load for it.
 */
class LiveFeedObserverLambda(
    private val fragment: LiveFeedFragment,
    private val kind: Int
) : (Any) -> Unit {
    override fun invoke(value: Any) {
        when (kind) {
            // Once a section: the empty list that it reloads observes the section again.
            1 -> if (fragment.reloadedSection != value) {
                fragment.reloadedSection = value
                fragment.liveFeedAdapter.refresh()
            }
        }
    }
}
