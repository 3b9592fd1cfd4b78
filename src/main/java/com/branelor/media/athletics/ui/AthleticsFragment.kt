/*
 * Shows the athletics entries of a list view model. onViewCreated sets the adapter, then collects
 * the view model's list for the view's lifecycle and submits only its AthleticsItem entries. It
 * calls load only while that list is empty. The nested adapter diffs rows by id to match them and
 * by equality to decide whether to rebind. Each row fills the two text views of the platform's
 * two-line item layout.
 */
package com.branelor.media.athletics.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import athleticsdomain.AthleticsItem
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.launch
import listviews.ListViewModel

/**
 * The athletics screen; Hilt_AthleticsFragment gives it its Hilt wiring, and so its view model
 * (app/di's athletics list) from the app component. Its list shows the section's athletics.
 */
class AthleticsFragment : Hilt_AthleticsFragment() {

    val viewModel: ListViewModel by viewModels()

    val athleticsAdapter = AthleticsAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_athletics, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.requireViewById<RecyclerView>(R.id.rvAthletics).adapter = athleticsAdapter
        // filterIsInstance drops entries of any other type, so the list may hold mixed items
        // without breaking this adapter.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.list.collect { athleticsAdapter.submitList(it.filterIsInstance<AthleticsItem>()) } }
        // A returning view reuses a list the view model already holds; only an empty list triggers
        // another load.
        if (viewModel.list.value.isEmpty()) viewModel.load()
    }

    /** The rows of the athletics list: each one's title, and its day and place. */
    class AthleticsAdapter : ListAdapter<AthleticsItem, AthleticsAdapter.Holder>(object : DiffUtil.ItemCallback<AthleticsItem>() {
        /**
         * Equal ids mean the same row moved or changed; areContentsTheSame then decides, by data
         * class equality, whether it is bound again.
         */
        override fun areItemsTheSame(oldItem: AthleticsItem, newItem: AthleticsItem) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: AthleticsItem, newItem: AthleticsItem) = oldItem == newItem
    }) {
        class Holder(view: View) : RecyclerView.ViewHolder(view) {
            val title: TextView = view.requireViewById(android.R.id.text1)
            val details: TextView = view.requireViewById(android.R.id.text2)
        }

        // This platform layout supplies text1 and text2, which Holder's requireViewById calls
        // need, or they throw.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            // Each call reads the item at position afresh, so title and details always come from
            // the same current entry.
            holder.title.text = getItem(position).title
            holder.details.text = getItem(position).details
        }
    }
}
