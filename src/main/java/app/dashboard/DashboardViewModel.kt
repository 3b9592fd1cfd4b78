package app.dashboard

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.dispatchers.DispatchersProvider

/**
 * Shows [items] a window at a time: [pages] holds the items of the pages [rangeStart] to
 * [rangeEnd], each page [PAGE_SIZE] items long. [position] and [count] move by a page as pages
 * are added; [currentPage] and [currentCount] are where the window is centred.
 */
class DashboardViewModel(@JvmField val dispatchers: DispatchersProvider) : ViewModel() {
    /** Every item that the window is cut from. */
    @JvmField
    val items = MutableLiveData<List<Any>>()

    /** The items of the pages loaded so far, in page order. */
    @JvmField
    val pages = MutableLiveData<List<Any>>()

    /** The first page loaded. */
    @JvmField
    val rangeStart = MutableLiveData<Int>()

    /** The last page loaded. */
    @JvmField
    val rangeEnd = MutableLiveData<Int>()

    @JvmField
    val position = MutableLiveData<Int>()

    @JvmField
    val count = MutableLiveData<Int>()

    @JvmField
    var currentPage = 0

    @JvmField
    var currentCount = 0

    /** Follows [items], reloading the window when they change. */
    @JvmField
    val state = MediatorLiveData<Any>()

    companion object {
        const val PAGE_SIZE = 12

        /**
         * The items of page [page] (0-based) of [viewModel]'s items; empty for a page before the
         * first or past the last.
         */
        @JvmStatic
        fun pageItems(viewModel: DashboardViewModel, page: Int): List<Any> =
            pageOf(viewModel.items.value.orEmpty(), page)

        internal fun pageOf(items: List<*>, page: Int): List<Any> {
            if (page < 0) return emptyList()
            val from = page * PAGE_SIZE
            if (from >= items.size) return emptyList()
            return items.subList(from, minOf(from + PAGE_SIZE, items.size)).filterNotNull()
        }
    }
}

/**
 * Rebuilds the window from [items] after page [index] changed: [DashboardViewModel.pages] gets
 * the items of pages rangeStart to rangeEnd. Nothing happens while either bound is unset. Safe
 * to call off the main thread.
 */
fun loadItem(viewModel: DashboardViewModel, items: List<*>, index: Int) {
    val start = viewModel.rangeStart.value ?: return
    val end = viewModel.rangeEnd.value ?: return
    if (index !in start..end) return
    viewModel.pages.postValue((start..end).flatMap { page -> DashboardViewModel.pageOf(items, page) })
}
