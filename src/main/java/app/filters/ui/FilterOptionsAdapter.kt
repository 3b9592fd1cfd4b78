package app.filters.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import app.filters.FilterOption
import app.filters.state.FilterState
import app.schools.menu.SchoolsMenuCheckListener

/**
 * The options of a filter category as check boxes; checking one adds its value to the state's
 * chosen values and updates the summary.
 */
class FilterOptionsAdapter(
    val context: Context,
    private val options: List<FilterOption>,
) : RecyclerView.Adapter<FilterOptionsAdapter.OptionViewHolder>() {

    /** The state the check boxes write to; set once the summary view exists. */
    lateinit var state: FilterState

    class OptionViewHolder(val checkBox: CheckBox) : RecyclerView.ViewHolder(checkBox)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OptionViewHolder =
        OptionViewHolder(CheckBox(context))

    override fun onBindViewHolder(holder: OptionViewHolder, position: Int) {
        val option = options[position]
        holder.checkBox.setOnCheckedChangeListener(null)
        holder.checkBox.text = option.option
        holder.checkBox.isChecked = option.option in state.selectedValues
        holder.checkBox.setOnCheckedChangeListener(SchoolsMenuCheckListener(2, state, option))
    }

    override fun getItemCount(): Int = options.size
}
