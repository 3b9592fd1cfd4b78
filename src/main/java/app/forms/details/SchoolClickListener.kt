package app.forms.details

import android.view.View
import androidx.lifecycle.viewModelScope
import app.schools.data.DividerItem
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolFavouriteSyncer
import kotlinx.coroutines.launch

/**
 * A row click of the schools menu ([kind] 29, the only kind): makes [school] the current school,
 * recording the switch, and closes the sheet.
 */
class SchoolClickListener(
    private val kind: Int,
    private val adapter: SchoolsMenuAdapter,
    private val school: DividerItem,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val viewModel = adapter.viewModel
        viewModel.viewModelScope.launch { SchoolFavouriteSyncer(viewModel, school).sync() }
        adapter.dialog.dismiss()
    }
}
