/*
 * Sets the bottom sheet title to the all-schools string when value is true, and to the
 * all-organizations string otherwise.
 */
package app.schools.menu

import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog
import com.branelor.spartanburgsc.R

class AllSchoolsLabelUpdater(
    private val dialog: SchoolsMenuBottomSheetDialog,
) {
    suspend operator fun invoke(value: Boolean) {
        dialog.bottomSheetBinding.title.setText(if (value) R.string.all_schools else R.string.all_organizations)
    }
}
