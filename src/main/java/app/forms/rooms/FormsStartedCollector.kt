package app.forms.rooms

import com.branelor.forms.ui.RoomsFormsFragment
import formslist.FormsListBinding
import h2.n
import h2.y_2

/**
 * Starts a repeating collection of forms when the fragment is started.
 */
internal suspend fun FormsListBinding.collectFormsStarted(
    fragment: RoomsFormsFragment,
) {
    // Item collection runs only from inside the y_2.STARTED block passed to n.
    fragment.n(y_2.STARTED) {
        collectFormsItems(fragment)
    }
}
