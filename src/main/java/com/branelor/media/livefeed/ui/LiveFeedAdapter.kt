/*
 * Binds paged live feed posts into two-line rows, title over body, comparing posts by id for
 * identity and by equality for contents.
 */
package com.branelor.media.livefeed.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import livefeedmodel.LiveFeedItem

/**
 * The rows of the live feed: each post's title and text. Posts not loaded yet show as empty rows;
 * a tap on a post passes it to [onSelect].
 */
class LiveFeedAdapter(private val onSelect: (LiveFeedItem) -> Unit) : PagingDataAdapter<LiveFeedItem, LiveFeedAdapter.PostViewHolder>(diffCallback) {

    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These ids are the two text views of the platform's simple_list_item_2 layout.
         */
        val title: TextView = view.requireViewById(android.R.id.text1)
        val body: TextView = view.requireViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder =
        PostViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val post = getItem(position)
        holder.title.text = post?.title
        holder.body.text = post?.body
        // A null post sets a null listener, so a recycled row that now holds a placeholder no
        // longer opens the post it showed before.
        holder.itemView.setOnClickListener(post?.let { item -> { onSelect(item) } })
    }

    companion object {
        private val diffCallback = object : DiffUtil.ItemCallback<LiveFeedItem>() {
            // The same id means the same post, so an edited post is updated in place and not
            // removed and inserted.
            override fun areItemsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean = oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: LiveFeedItem, newItem: LiveFeedItem): Boolean = oldItem == newItem
        }
    }
}
