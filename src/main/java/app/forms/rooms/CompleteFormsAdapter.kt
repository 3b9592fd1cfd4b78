/*
 * Builds the paged form rows. onCreateViewHolder inflates item_rooms_forms, finds its arrow, date,
 * status and title views, and wraps them in a ListItemBinding for a CompleteFormsViewHolder.
 * onBindViewHolder then hands each non-null paged FormItemUI to that holder. Diffing goes through
 * the companion's DIFF_CALLBACK, and the view model is only stored here.
 */
package app.forms.rooms

import D3.u0_2
import Mh.b_2
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.spartanburgsc.R
import app.ui.diff.MessageDiffCallback
import listitems.ListItemBinding
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil

// The shared diff callback compares any list items; this adapter hands it only forms.
@Suppress("UNCHECKED_CAST")
class CompleteFormsAdapter(
    val viewModel: FormsViewModel
) : PagingDataAdapter<FormItemUI, CompleteFormsViewHolder>(DIFF_CALLBACK as DiffUtil.ItemCallback<FormItemUI>) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CompleteFormsViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rooms_forms, parent, false)
        // The root is cast once and passed as both of the first two binding arguments.
        val layout = view as ConstraintLayout
        // Id of the child view looked up last, reported if it is missing
        var missingId = R.id.iv_item_form_arrow
        // Lookups run in order: arrow, date, status, title. missingId is moved on before each one,
        // so the first null result ends the chain, and that id is the one the exception names.
        val arrow = b_2.m(R.id.iv_item_form_arrow, view) as AppCompatImageView?
        if (arrow != null) {
            missingId = R.id.tv_item_form_date
            val date = b_2.m(R.id.tv_item_form_date, view) as AppCompatTextView?
            if (date != null) {
                missingId = R.id.tv_item_form_status
                val status = b_2.m(R.id.tv_item_form_status, view) as AppCompatTextView?
                if (status != null) {
                    missingId = R.id.tv_item_form_title
                    val title = b_2.m(R.id.tv_item_form_title, view) as AppCompatTextView?
                    if (title != null) {
                        return CompleteFormsViewHolder(
                            this,
                            ListItemBinding(layout, layout, arrow, date, status, title, 6)
                        )
                    }
                }
            }
        }
        // This is reached only when a lookup gave null. For example, a layout without
        // tv_item_form_status throws naming that id.
        throw NullPointerException(
            "Missing required view with ID: " + view.resources.getResourceName(missingId)
        )
    }

    override fun onBindViewHolder(holder: CompleteFormsViewHolder, position: Int) {
        // When getItem(position) returns null, bind is skipped and the holder keeps what it last showed.
        getItem(position)?.let { holder.bind(it) }
    }

    companion object {
        /**
         * One instance lives in the companion and is shared by every adapter of this class.
         */
        val DIFF_CALLBACK = MessageDiffCallback(22)
    }
}
