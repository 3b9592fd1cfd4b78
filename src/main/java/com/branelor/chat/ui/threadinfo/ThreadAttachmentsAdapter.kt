package com.branelor.chat.ui.threadinfo

import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.branelor.attachments.ui.models.AttachmentUI

/** The attachments of the thread info screen, page by page: one row with the name each. */
class ThreadAttachmentsAdapter :
    PagingDataAdapter<AttachmentUI, ThreadAttachmentsAdapter.Holder>(Diff) {

    class Holder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        // A placeholder row stays empty until its item loads.
        holder.nameView.text = getItem(position)?.name.orEmpty()
    }

    object Diff : DiffUtil.ItemCallback<AttachmentUI>() {
        override fun areItemsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AttachmentUI, newItem: AttachmentUI) = oldItem == newItem
    }
}
