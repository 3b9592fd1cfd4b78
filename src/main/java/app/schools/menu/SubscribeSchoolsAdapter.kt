/*
 * Shows the subscribe list's organizations as check boxes, each checked when the school is a
 * favourite; a check change goes to a SchoolsMenuCheckListener that holds the row and its school.
 * ListAdapter diffs each submitted list by school id, then by full equality, so a changed
 * favourite flag rebinds just that row.
 */
package app.schools.menu

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.databinding.SubscribeSchoolItemBinding

/**
 * The schools menu's subscribe list: every organization with a check box that shows whether it
 * is a favourite.
 */
class SubscribeSchoolsAdapter(
    private val viewModel: SchoolsMenuViewModel,
) : ListAdapter<OrganizationsDatum, AllSchoolsHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AllSchoolsHolder =
        AllSchoolsHolder(viewModel, SubscribeSchoolItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: AllSchoolsHolder, position: Int) {
        val school = getItem(position)
        holder.binding.checkBox.run {
            // The old listener is removed before isChecked is set, so binding a recycled row does
            // not report the code's own change as a user's tap.
            setOnCheckedChangeListener(null)
            text = school.title
            isChecked = school.isFavourite
            setOnCheckedChangeListener(SchoolsMenuCheckListener(0, holder, school))
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<OrganizationsDatum>() {
            override fun areItemsTheSame(oldItem: OrganizationsDatum, newItem: OrganizationsDatum) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: OrganizationsDatum, newItem: OrganizationsDatum) = oldItem == newItem
        }
    }
}
