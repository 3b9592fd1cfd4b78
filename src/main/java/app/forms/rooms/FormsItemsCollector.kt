package app.forms.rooms

import Ll.i
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import com.branelor.core.ui.customviews.WaitListProgress
import com.branelor.forms.ui.RoomsFormsFragment
import com.google.android.gms.internal.measurement.L_2
import counts.collectionIsEmpty
import formslist.FormsListBinding
import v3.T_2
import v3.a
import java.util.Locale

/**
 * Collects forms items from the adapter load state and updates the view model accordingly.
 */
internal suspend fun FormsListBinding.collectFormsItems(
    fragment: RoomsFormsFragment,
) {
    fragment.adapterForms.loadStateFlow.i {
        (clEmptyForms as ConstraintLayout).isVisible = fragment.adapterForms.itemCount.collectionIsEmpty()
        (clFormsList as ConstraintLayout).isVisible = L_2.x(fragment.adapterForms.itemCount)
        (wlEmptyForms as WaitListProgress).isVisible = it.a is T_2

        with(fragment.viewModel) {
            // Both counts are recomputed from adapterForms.snapshot() on every emission. Null items match
            // neither status, and only the lowercase "pending" and "completed" values count.
            pendingCount.update(
                fragment.adapterForms.snapshot()
                    .filter { it?.responseStatus == "PENDING".lowercase(Locale.ROOT) }
                    .size
            )
            // completedCount is assigned directly, while pendingCount is passed through update.
            completedCount =
                fragment.adapterForms.snapshot()
                    .filter { it?.responseStatus == "COMPLETED".lowercase(Locale.ROOT) }
                    .size
        }
        fragment.showCounts()
    }
}
