package T8

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import kotlinx.coroutines.flow.FlowCollector

/** Takes the combined feed's list events: each one scrolls the list back to its first item. */
class ScrollToTopCollector(private val binding: FragmentCombinedFeedBinding) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        binding.rvCombineFeedList.smoothScrollToPosition(0)
    }
}
