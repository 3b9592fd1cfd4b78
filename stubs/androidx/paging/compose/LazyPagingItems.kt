// Stand-in for paging-compose's LazyPagingItems: the registry doesn't serve paging-compose (any
// version). It offers only what this app's code calls, over paging-runtime's PagingDataPresenter.
package androidx.paging.compose

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/**
 * The pages of [flow] as a list that Compose reads by index: each page update replaces the
 * snapshot that [get] reads, so a composition that read an item recomposes when the items change.
 */
class LazyPagingItems<T : Any>(private val flow: Flow<PagingData<T>>) {

    private val presenter = object : PagingDataPresenter<T>(Dispatchers.Main) {
        // The snapshot is taken once the pages are updated (see init), so events need nothing more.
        override suspend fun presentPagingDataEvent(event: PagingDataEvent<T>) = Unit
    }

    private var itemSnapshotList: ItemSnapshotList<T> by mutableStateOf(presenter.snapshot())

    init {
        presenter.addOnPagesUpdatedListener { itemSnapshotList = presenter.snapshot() }
    }

    /** How many items the pages hold now. */
    val itemCount: Int get() = itemSnapshotList.size

    /**
     * The item at [index], or null for a placeholder not loaded yet. The read also tells paging
     * which item was reached, so it loads the pages around it.
     */
    operator fun get(index: Int): T? {
        presenter[index]
        return itemSnapshotList[index]
    }

    /** Presents each PagingData that [flow] emits, a newer one replacing the last; runs until cancelled. */
    suspend fun collectPagingData() {
        flow.collectLatest { presenter.collectFrom(it) }
    }
}
