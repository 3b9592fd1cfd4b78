package v3

import android.view.ViewGroup
import androidx.paging.CombinedLoadStates
import androidx.paging.ItemSnapshotList
import androidx.paging.PagingData
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow

/**
 * PagingDataAdapter by the names its callers use: subclasses write [k] (onCreateViewHolder) and [i]
 * (onBindViewHolder); the other members map onto the real API. The diff callback may be one
 * shared over Any, as the callers hand it over raw.
 */
@Suppress("UNCHECKED_CAST")
abstract class d1_2<T : Any, VH : RecyclerView.ViewHolder>(diffCallback: DiffUtil.ItemCallback<*>) :
    PagingDataAdapter<T, VH>(diffCallback as DiffUtil.ItemCallback<T>) {

    abstract fun k(parent: ViewGroup, viewType: Int): VH

    abstract fun i(holder: VH, position: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = k(parent, viewType)

    override fun onBindViewHolder(holder: VH, position: Int) = i(holder, position)

    /** getItem. */
    fun t(position: Int): T? = getItem(position)

    /** itemCount. */
    fun a(): Int = itemCount

    /** loadStateFlow. */
    val f: Flow<CombinedLoadStates> get() = loadStateFlow

    /** snapshot(). */
    fun v(): ItemSnapshotList<T> = snapshot()

    /** submitData. */
    suspend fun w(pagingData: PagingData<T>) = submitData(pagingData)

    /** refresh. */
    fun u() = refresh()
}
