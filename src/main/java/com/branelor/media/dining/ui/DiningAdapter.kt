package com.branelor.media.dining.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.submit.adapters.DiffCallback
import calendar.CalendarDayItem

/**
 * The rows of the dining list: each day's date (weekday, month, day) and menu title, then its
 * description. Days not loaded yet show as empty rows. Rows are compared by the app's calendar day
 * callback (DiffCallback kind 1).
 */
@Suppress("UNCHECKED_CAST")
class DiningAdapter : PagingDataAdapter<CalendarDayItem, DiningAdapter.DayViewHolder>(DiffCallback(1) as DiffUtil.ItemCallback<CalendarDayItem>) {

    class DayViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.requireViewById(android.R.id.text1)
        val description: TextView = view.requireViewById(android.R.id.text2)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder =
        DayViewHolder(LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_2, parent, false))

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val day = getItem(position)
        holder.title.text = day?.let { "${it.dayOfWeek} ${it.month} ${it.day}  ${it.title}" }
        holder.description.text = day?.description
    }
}
