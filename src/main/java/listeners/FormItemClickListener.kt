package listeners

import android.view.View
import app.forms.rooms.CompleteFormsAdapter
import com.branelor.forms.ui.models.FormItemUI

/**
 * A click listener on a form row whose [kind] picks the action: 18 opens [form] through the view
 * model of the [target] adapter.
 */
class FormItemClickListener(
    private val kind: Int,
    private val form: FormItemUI,
    private val target: Any
) : View.OnClickListener {
    override fun onClick(clicked: View) {
        when (kind) {
            18 -> (target as CompleteFormsAdapter).viewModel.openForm(form)
        }
    }
}
