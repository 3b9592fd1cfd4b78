package app.notifications.settings

import androidx.lifecycle.Observer
import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.databinding.TimezoneListItemBinding
import timezone.TimezoneItem

internal class TimezoneViewHolder(
    parent: TimezoneListAdapter,
    val binding: TimezoneListItemBinding,
    val viewModel: TimezoneListViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The holder keeps its owning adapter so that bind code can reach it through the holder.
     */
    val adapter = parent

    /** The observer of the selected zones that this holder's last bind added. */
    var observer: Observer<List<TimezoneItem>>? = null
}
