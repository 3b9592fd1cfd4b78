/*
 * Paged list adapter for news rows. Each row is inflated from the item layout and bound with its
 * item plus a callback, and rows are matched across page updates by the diff callback below.
 */
package app.news.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.notifications.settings.ValueFunction
import binding.ItemNewsBinding
import com.branelor.media.news.ui.model.NewsUI

class NewsAdapter(
    val newsViewModel: NewsViewModel
) : PagingDataAdapter<NewsUI, NewsViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent)

        return NewsViewHolder(binding)
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        // For a position whose page is not loaded, getItem returns null, and that null goes to
        // bind unchanged.
        holder.bind(
            getItem(position),
            { ValueFunction(3, this)(it) }
        )
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<NewsUI>() {
            // Rows with the same id count as the same row, so edited content rebinds the row
            // instead of replacing it.
            override fun areItemsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: NewsUI, newItem: NewsUI) = oldItem == newItem
        }
    }
}
