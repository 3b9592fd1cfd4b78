/*
 * Handles swipe-to-refresh for three screens, picking news, documents or staff by the screen index
 * and reloading through that fragment's adapter or view model. The fragment must match the index,
 * because each branch casts it and a mismatch throws ClassCastException. Each branch turns the
 * spinner off itself and does not wait for the reload to finish.
 */
package app.news.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewModelScope
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.media.news.ui.NewsFragment
import com.branelor.media.staff.ui.StaffFragment
import extensions.isEmptyOrNull
import extensions.orFalse
import extensions.orZero
import kotlinx.coroutines.launch

/** Refresh handler shared by the screens: 0 is news, 1 is documents, anything else is staff. */
class NewsRefreshListener(
    private val fragment: Fragment,
    private val layout: SwipeRefreshLayout,
    private val screen: Int
) : SwipeRefreshLayout.OnRefreshListener {

    /**
     * News screens use this form, which fixes the index at 0.
     */
    constructor(layout: SwipeRefreshLayout, fragment: NewsFragment) : this(fragment, layout, 0)

    override fun onRefresh() {
        when (screen) {
            0 -> {
                layout.isRefreshing = false
                (fragment as NewsFragment).newsAdapter.refresh()
            }
            1 -> {
                val viewModel = (fragment as DocumentsFragment).viewModel
                // With no folders loaded, a current folder flagged rootDirectory reloads the root.
                // Every other case reloads the current folder by its id, which orZero replaces
                // when it is null.
                if (viewModel.folders.value.isEmptyOrNull()) {
                    if (viewModel.currentFolder.value?.rootDirectory.orFalse()) {
                        viewModel.loadRootFolder()
                    } else {
                        viewModel.loadFolder(viewModel.currentFolder.value?.id.orZero())
                    }
                } else {
                    viewModel.loadFolder(viewModel.currentFolder.value?.id.orZero())
                }
                layout.isRefreshing = false
            }
            else -> {
                val staffFragment = fragment as StaffFragment
                val staffViewModel = staffFragment.viewModel
                // The search is launched and not awaited, so the adapter refresh and the spinner
                // reset run right away.
                staffViewModel.viewModelScope.launch {
                    staffViewModel.searchStaff("")
                }
                staffFragment.staffAdapter.refresh()
                layout.isRefreshing = false
            }
        }
    }

}
