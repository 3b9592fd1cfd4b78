package com.branelor.media.events.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.submit.adapters.DiffCallback
import events.CalendarEventItem

/**
 * The rows of the events list: each event's title, and its day and place. Events not loaded yet
 * show as empty rows. Rows are compared by DiffCallback's calendar event kind.
 */
@Suppress("UNCHECKED_CAST")
class EventsAdapter :
    PagingDataAdapter<CalendarEventItem, EventsAdapter.EventViewHolder>(DiffCallback(2) as DiffUtil.ItemCallback<CalendarEventItem>) {

    class EventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(android.R.id.text1)
        val details: TextView = view.requireViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventViewHolder =
        EventViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: EventViewHolder, position: Int) {
        val event = getItem(position)
        holder.title.text = event?.title
        holder.details.text = event?.let {
            listOf("${it.dayOfWeek} ${it.day} ${it.month}".trim(), it.location).filter(String::isNotBlank).joinToString(" · ")
        }
    }
}
