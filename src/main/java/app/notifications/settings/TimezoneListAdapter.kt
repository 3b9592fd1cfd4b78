/*
 * Shows time zones as checkable rows in a RecyclerView. A row is checked when the view model's
 * selected-zones LiveData contains its item, and tapping the row asks the view model to save that
 * zone. Each bind gives the holder a new observer on that LiveData, which replaces the observer
 * from its previous bind. Rows are matched by plain equality.
 */
package app.notifications.settings

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatCheckedTextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.databinding.TimezoneListItemBinding
import timezone.TimezoneItem

class TimezoneListAdapter(
    private val viewModel: TimezoneListViewModel,
    private val viewLifecycleOwner: LifecycleOwner
) : ListAdapter<TimezoneItem, RecyclerView.ViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        if (holder !is TimezoneViewHolder) return

        val binding = holder.binding
        val textView = binding.root as AppCompatCheckedTextView
        textView.text = item.name

        val selected = holder.viewModel.selectedTimeZones.value
        // Before the LiveData has any value, every row is unchecked.
        textView.isChecked = selected?.contains(item) ?: false

        textView.setOnClickListener {
            holder.viewModel.saveUserTimeZone(item)
        }

        val liveData = holder.viewModel.selectedTimeZones
        // The observer is tied to the view's lifecycle owner, so it is removed when that lifecycle
        // is destroyed; a rebound holder's earlier observer is removed first.
        holder.observer?.let(liveData::removeObserver)
        // LiveData hands its current value to a new active observer, so refresh(item) also runs
        // soon after each bind, not only on later changes.
        liveData.observe(viewLifecycleOwner, object : Observer<List<TimezoneItem>> {
            override fun onChanged(value: List<TimezoneItem>) {
                holder.viewModel.refresh(item)
            }
        }.also { holder.observer = it })
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = TimezoneListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TimezoneViewHolder(this, binding, viewModel)
    }

    companion object {
        val DIFF_CALLBACK = object : DiffUtil.ItemCallback<TimezoneItem>() {
            // Items count as the same only when fully equal, so DiffUtil treats a changed zone as
            // removed and inserted rather than updated in place.
            override fun areItemsTheSame(oldItem: TimezoneItem, newItem: TimezoneItem): Boolean {
                return oldItem == newItem
            }

            override fun areContentsTheSame(oldItem: TimezoneItem, newItem: TimezoneItem): Boolean {
                return oldItem == newItem
            }
        }
    }
}
