/*
 * Lists a thread's members by name in a RecyclerView. ListAdapter diffs each submitted list
 * against the last one with Diff and rebinds only the rows that changed.
 */
package com.branelor.chat.ui.threadinfo

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import chat.threadinfo.GroupParticipantUI

/** The member list of the thread info screen: one row with the name per member. */
class GroupParticipantsAdapter :
    ListAdapter<GroupParticipantUI, GroupParticipantsAdapter.Holder>(Diff) {

    class Holder(val nameView: TextView) : RecyclerView.ViewHolder(nameView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(TextView(parent.context))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        holder.nameView.text = getItem(position).name
    }

    object Diff : DiffUtil.ItemCallback<GroupParticipantUI>() {
        /**
         * Rows are matched by id, so a member whose name changes is updated in place. A member
         * whose id changes is treated as a removal plus an insertion. areContentsTheSame then
         * compares the two items with equals.
         */
        override fun areItemsTheSame(oldItem: GroupParticipantUI, newItem: GroupParticipantUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: GroupParticipantUI, newItem: GroupParticipantUI) = oldItem == newItem
    }
}
