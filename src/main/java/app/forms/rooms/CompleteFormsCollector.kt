/*
 * Mirrors the adapter's load state onto the screen on each emission. The list shows when `a` is
 * U_2 and L_2.x passes the item count. The empty-search text shows when `a` is U_2 and the count
 * is empty.
 */
package app.forms.rooms

import Ll.i
import androidx.core.view.isVisible
import com.branelor.forms.ui.RoomsCompleteFormsFragment
import com.google.android.gms.internal.measurement.L_2
import completeforms.CompleteFormsBinding
import counts.collectionIsEmpty
import v3.U_2
import v3.a

/**
 * Collects complete forms loading state and updates UI.
 */
internal suspend fun CompleteFormsBinding.collectCompleteForms(
    fragment: RoomsCompleteFormsFragment,
) {
    fragment.adapter.loadStateFlow.i {
        rvCompleteForms.isVisible =
            it.a is U_2 && L_2.x(fragment.adapter.itemCount)
        tvFormsEmptySearch.isVisible =
            it.a is U_2 && fragment.adapter.itemCount.collectionIsEmpty()
    }
}
