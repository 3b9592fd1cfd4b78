/*
 * Attaches expand listeners to the search items of the documents and staff screens; expanding is
 * always allowed, and collapsing either refreshes the documents or resets the staff search.
 */
package app.documents.nav

import android.view.MenuItem
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.staff.ui.StaffFragment

internal fun DocumentsFragment.addDocumentsSearchMenuListener(searchItem: MenuItem) {
    searchItem.setOnActionExpandListener(
        object : MenuItem.OnActionExpandListener {

            // Returning true lets the action view expand; returning false would keep it collapsed.
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            // Returning true lets the collapse go ahead after the refresh is requested.
            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                documentsViewModel.refreshDocuments(true)
                return true
            }
        }
    )
}

internal fun StaffFragment.addStaffSearchMenuListener(searchItem: MenuItem) {
    searchItem.setOnActionExpandListener(
        object : MenuItem.OnActionExpandListener {

            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                staffViewModel.resetSearch()
                return true
            }
        }
    )
}
