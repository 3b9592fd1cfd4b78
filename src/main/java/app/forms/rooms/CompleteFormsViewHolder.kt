/*
 * Fills one form row from a FormItemUI. The title comes from the attributes' name, and the status
 * label shows only while seenAt is empty. The arrow and the red date colouring appear only for a
 * "pending" response, and the close date shows only when it formats to something other than
 * "Unknown". One click listener serves both the row and the arrow.
 */
package app.forms.rooms

import D3.u0_2
import android.content.res.ColorStateList
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.spartanburgsc.R
import dates.formatCloseDate
import dates.formatCloseTime
import dates.formatDate
import listeners.FormItemClickListener
import listitems.ListItemBinding
import java.util.Locale

class CompleteFormsViewHolder(
    val adapter: CompleteFormsAdapter,
    val binding: ListItemBinding
) : u0_2(binding.root as ConstraintLayout) {
    fun bind(form: FormItemUI) = with(binding) {
        // grey50 is the fallback for both the date text colour and its drawable tint when the
        // response is not pending.
        val color = a_3.context.getColor(R.color.grey50)
        // A new listener is built on every bind, capturing this form and the adapter. It is
        // attached to both the row layout and the arrow at the end.
        val formItemClickListener = FormItemClickListener(18, form, adapter)

        (tvItemFormTitle as AppCompatTextView).text = form.attributes.name

        (tvItemFormStatus as AppCompatTextView).isVisible = form.seenAt.isEmpty()

        (ivItemFormArrow as AppCompatImageView).isVisible =
            form.responseStatus == "PENDING".lowercase(Locale.ROOT)

        // A recycled row may still show an earlier form's date, so the date view starts empty.
        (tvItemFormDate as AppCompatTextView).text = ""
        // When closeDate is null or formats to "Unknown", the date view's text and colours are not
        // set here, and it stays empty.
        if (form.attributes.closeDate != null &&
            form.attributes.closeDate.formatDate() != "Unknown"
        ) {
            val closeDate = a_3.context.getString(
                R.string.forms_close_date,
                form.attributes.closeDate.formatCloseDate(false),
                form.attributes.closeDate.formatCloseTime()
            )
            (tvItemFormDate as AppCompatTextView).text = closeDate
            (tvItemFormDate as AppCompatTextView).setTextColor(
                a_3.context.getColor(R.color.primaryRed).takeIf {
                    // This comparison is case-sensitive against lowercase "pending". "pending"
                    // gives primaryRed, while "PENDING" or "completed" falls back to grey50.
                    form.responseStatus == "PENDING".lowercase(Locale.ROOT)
                } ?: color
            )
            (tvItemFormDate as AppCompatTextView).compoundDrawableTintList = ColorStateList.valueOf(
                a_3.context.getColor(R.color.primaryRed).takeIf {
                    // This is the same test as for the text colour, so the drawable tint matches
                    // the text colour.
                    form.responseStatus == "PENDING".lowercase(Locale.ROOT)
                } ?: color
            )
        }

        (itemLayout as ConstraintLayout).setOnClickListener(formItemClickListener)
        (ivItemFormArrow as AppCompatImageView).setOnClickListener(formItemClickListener)
    }
}
