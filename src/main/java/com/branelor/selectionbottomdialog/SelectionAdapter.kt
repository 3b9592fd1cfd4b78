/*
 * Draws one checkable row per view model option and sends each tap to the view model's toggle;
 * check marks come from the checked set at bind time, so they change only on a redraw.
 */
package com.branelor.selectionbottomdialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import androidx.recyclerview.widget.RecyclerView

/**
 * The options of [viewModel], each with a check mark; a tap checks or unchecks it. Each option
 * shows its toString().
 */
class SelectionAdapter(private val viewModel: SelectionViewModel) : RecyclerView.Adapter<SelectionAdapter.Holder>() {

    class Holder(val text: CheckedTextView) : RecyclerView.ViewHolder(text)

    /**
     * Zero until the view model's start has set the options.
     */
    override fun getItemCount(): Int = viewModel.options.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder = Holder(
        LayoutInflater.from(parent.context)
            .inflate(android.R.layout.simple_list_item_multiple_choice, parent, false) as CheckedTextView
    )

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val option = viewModel.options[position]
        holder.text.text = option.toString()
        // Membership uses equals, so an option counts as checked when an equal object is in the
        // set.
        holder.text.isChecked = option in viewModel.selectionState.flow.value
        holder.text.setOnClickListener(View.OnClickListener { viewModel.toggle(option) })
    }
}
