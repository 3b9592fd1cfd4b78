package Ga

import Ib.ScrollTargetB
import kotlinx.coroutines.flow.FlowCollector

/**
 * Takes the combined feed's list events: each one scrolls the list back to its first item.
 * Only [kind] 8 (the combined feed) is asked for.
 */
class ScrollEvent(
    private val kind: Int,
    private val binding: ScrollTargetB,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        binding.rvCombineFeedList.smoothScrollToPosition(0)
    }
}
