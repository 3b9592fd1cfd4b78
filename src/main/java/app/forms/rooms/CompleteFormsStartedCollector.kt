package app.forms.rooms

import com.branelor.forms.ui.RoomsCompleteFormsFragment
import completeforms.CompleteFormsBinding
import h2.n
import h2.y_2

/**
 * Starts collection of complete forms state flow when lifecycle is started.
 */
internal suspend fun CompleteFormsBinding.collectCompleteFormsStarted(
    fragment: RoomsCompleteFormsFragment,
) {
    fragment.n(y_2.STARTED) {
        // The collector is called only from inside the y_2.STARTED block, not directly.
        collectCompleteForms(fragment)
    }
}
