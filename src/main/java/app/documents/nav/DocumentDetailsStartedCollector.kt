/*
 * Each time the fragment reaches STARTED, starts a fetch of the document's folder and files on the
 * view model's dispatcher.
 */
package app.documents.nav

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.DocumentDetailsFragment
import kotlinx.coroutines.launch

suspend fun DocumentDetailsStartedCollector(fragment: DocumentDetailsFragment) = fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
    val vm = fragment.viewModel.value
    val id = fragment.args.value.documentId
    // The launch runs in viewModelScope, so it is not cancelled when the fragment drops below
    // STARTED. Every return to STARTED starts another fetch.
    vm.viewModelScope.launch(vm.dispatcher) {
        vm.fetchFolderAndFiles(id)
    }
}
