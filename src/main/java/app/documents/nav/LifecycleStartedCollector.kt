/*
 * Keeps the breadcrumb bar and back button in step with the folder path while the fragment is at
 * least STARTED, restarting the collection each time it returns to that state and stopping it when
 * it drops below.
 */
package app.documents.nav

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import breadcrumbs.BreadCrumbUi
import com.branelor.materials.documents.ui.DocumentsFragment
import databinding.FragmentDocumentsBinding
import extensions.isRootLevel
import kotlinx.coroutines.flow.collectLatest

/**
 * Use case extension function that represents an inline collector that must be performed when the fragment reaches
 * the STARTED lifecycle state.
 */
internal suspend fun DocumentsFragment.addDocumentsLifecycleStartedCollector(b: FragmentDocumentsBinding) {
    repeatOnLifecycle(Lifecycle.State.STARTED) {
        documentsViewModel.breadcrumbs.collectLatest {
            // At root level both views are hidden with GONE, and the same flag is passed to the
            // shared view model.
            val shouldHideUi = it.isRootLevel()
            b.breadCrumbView.setVisibility(if (shouldHideUi) View.GONE else View.VISIBLE)
            b.btnBack.setVisibility(if (shouldHideUi) View.GONE else View.VISIBLE)
            sharedViewModel.setBreadcrumbHidden(shouldHideUi)
            b.breadCrumbView.setBreadCrumbList(it.map { documentFolder ->
                BreadCrumbUi(documentFolder.folderId, documentFolder.folderName.orEmpty())
            } as MutableList<BreadCrumbUi>)
        }
    }
}
