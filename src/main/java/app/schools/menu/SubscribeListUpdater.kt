/*
 * Clears the dialog's search query, then shows the given organizations in the subscribe list
 * sorted by title.
 */
package app.schools.menu

import com.branelor.media.organization.ui.SchoolsMenuBottomSheetDialog

class SubscribeListUpdater(
    private val dialog: SchoolsMenuBottomSheetDialog,
) {
    suspend operator fun invoke(value: List<OrganizationsDatum>) {
        dialog.updateQuery("")
        dialog.adapterSubscribe.submitList(value.sortedBy { it.title })
    }
}
