package com.branelor.media.combined.feed.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import app.news.ui.NewsViewHolder
import binding.ItemNewsBinding
import com.branelor.media.news.ui.model.NewsUI

/**
 * The rows of the combined feed. Articles show as news rows and open their details on a tap;
 * items of other kinds, and items not loaded yet, show as empty rows.
 */
class CombinedFeedAdapter(
    private val viewModel: CombinedFeedViewModel,
) : PagingDataAdapter<Any, NewsViewHolder>(diffCallback) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder =
        NewsViewHolder(ItemNewsBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(getItem(position) as? NewsUI, { viewModel.onNewsClicked(it) }, { viewModel.onImagesClicked(it) })
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<Any>() {
            override fun areItemsTheSame(oldItem: Any, newItem: Any): Boolean =
                if (oldItem is NewsUI && newItem is NewsUI) oldItem.id == newItem.id else oldItem == newItem

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: Any, newItem: Any): Boolean = oldItem == newItem
        }
    }
}
