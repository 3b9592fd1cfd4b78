package listeners

import android.view.View
import androidx.core.os.bundleOf
import androidx.navigation.findNavController
import app.forms.rooms.CompleteFormsAdapter
import com.branelor.forms.ui.models.FormItemUI
import com.branelor.spartanburgsc.R

/**
 * A click listener on a form row whose [kind] picks the action: 18 opens [form] through the view
 * model of the [target] adapter and shows its details.
 */
class FormItemClickListener(
    private val kind: Int,
    private val form: FormItemUI,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            18 -> {
                (target as CompleteFormsAdapter).viewModel.openForm(form)
                clicked.findNavController().navigate(
                    R.id.roomsFormsDetails,
                    bundleOf("formId" to form.id, "title" to form.attributes.name),
                )
            }
        }
    }
}
