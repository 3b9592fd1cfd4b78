package app.notifications.settings

import androidx.recyclerview.widget.RecyclerView
import com.branelor.spartanburgsc.databinding.TimezoneListItemBinding

internal class TimezoneViewHolder(
    parent: TimezoneListAdapter,
    val binding: TimezoneListItemBinding,
    val viewModel: TimezoneListViewModel
) : RecyclerView.ViewHolder(binding.root) {
    /**
     * The holder keeps its owning adapter so that bind code can reach it through the holder.
     */
    val adapter = parent
}
