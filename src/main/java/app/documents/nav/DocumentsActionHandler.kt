/*
 * Turns user actions on the Documents screen into navigation, downloads, searches and analytics
 * events for a DocumentsFragment. handleDocumentActionEvent and handleDocumentAction receive
 * tapped actions and either navigate through documentsViewModel or, for downloads, register a
 * receiver whose status callback flows into handleDownloadStatus. selectedDocument is shared
 * state: it is set when an action event arrives and read again later, when the download status
 * comes back. Classroom file opens and downloads are also logged as analytics events on the
 * Amplitude platform.
 */
package app.documents.nav

import actions.DocumentAction
import actions.DocumentActionEvent
import actions.DownloadAction
import actions.FileOpenAction
import actions.IdDocumentAction
import actions.OpenBottomSheetAction
import actions.OpenDocumentAction
import analytics.AmplitudePlatform
import android.app.DownloadManager
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.branelor.materials.documents.ui.DocumentsBottomSheetDialog
import com.branelor.materials.documents.ui.DocumentsFragment
import com.branelor.spartanburgsc.R
import events.MaterialFileDownloadedParams
import events.MaterialFileOpenedParams
import extensions.toValidFileName
import files.FileType
import kotlinx.coroutines.launch

/**
 * Use case extension function for when the user taps a given action in the Documents screen
 */
internal fun DocumentsFragment.handleDocumentActionEvent(action: DocumentActionEvent) {
    // Set before branching because the download and open branches read selectedDocument, and
    // handleDownloadStatus reads its name and mime type later when the download status arrives.
    selectedDocument = action.document

    when (action) {
        is IdDocumentAction ->
            documentsViewModel.navigate(
                ActionDocumentsFragmentToDocumentDetailsFragment(
                    documentId = action.document.id.toString(),
                )
            )

        is DownloadAction -> {
            // The receiver is registered before the download starts, so the status reported for
            // this download is passed on to handleDownloadStatus.
            downloadFileManager.registerReceiver(requireContext()) { status ->
                handleDownloadStatus(status)
            }
            downloadFileManager.downloadFile(
                context = requireContext(),
                fileName = selectedDocument.name.toValidFileName(),
                fileDownloadUrl = selectedDocument.downloadUrl
            )
            // This message appears as soon as the download is queued; success or failure is
            // reported separately by handleDownloadStatus.
            lifecycleScope.launch {
                documentsViewModel.showMessage(resourceId = R.string.document_download)
            }
        }

        is OpenDocumentAction -> {
            documentsViewModel.navigate(ActionDocumentsFragmentToDocumentPreviewFragment(selectedDocument))
        }
    }
}

/**
 * Opens the options bottom sheet or the preview of the document the user interacted with
 */
internal fun DocumentsFragment.handleDocumentAction(documentAction: DocumentAction) {
    // Mapped once and shared by both branches: the bottom sheet receives the options, and the
    // file-open branch reads their extension and passes them to the preview.
    val documentOptions = mapper.toDocumentOptions(documentAction.document)

    when (documentAction) {
        is OpenBottomSheetAction -> {
            val fragmentManager = childFragmentManager
            val isClassroom = documentsViewModel.classroomState.isClassroom()
            val isLink = documentOptions.isLink
            // The dialog is configured through its properties before show, and is added to the
            // child fragment manager with its class's simple name as the tag.
            val dialog = DocumentsBottomSheetDialog()
            dialog.documentOptions = documentOptions
            dialog.documentClickListener = documentClickListener
            dialog.isClassroom = isClassroom
            dialog.isLink = isLink
            dialog.show(fragmentManager, DocumentsBottomSheetDialog::class.simpleName)
        }

        is FileOpenAction -> {
            val viewModel = documentsViewModel
            // Only classroom opens are logged; navigation to the preview below happens in either
            // case.
            if (viewModel.classroomState.isClassroom()) {
                val roomId = viewModel.classroomsRepository.currentClassroom.value.data.id
                val buildingId = viewModel.classroomsRepository.currentClassroom.value.data.buildingId
                // Links are reported as "url", any other file by its own extension
                val fileType = when (FileType.fromExtension(documentOptions.fileExtension.lowercase())) {
                    FileType.LINK -> "url"
                    else -> documentOptions.fileExtension
                }
                val params = MaterialFileOpenedParams(buildingId, fileType, roomId)
                val properties = mutableMapOf(
                    "room_id" to Bl.q_2.v0(params.roomId, ":"),
                    "room_type" to "classrooms",
                    "building_id" to params.buildingId,
                    "file_type" to params.fileType
                )
                // building_id starts as the raw value and is replaced only when it is non-empty,
                // so an empty building id is sent as an empty string.
                if (params.buildingId.isNotEmpty()) {
                    properties["building_id"] = Bl.q_2.v0(params.buildingId, ":")
                }
                viewModel.materialsTracker.analyticsManager.logEvent(
                    "materials_file_opened",
                    properties,
                    AmplitudePlatform
                )
            }
            viewModel.navigate(ActionDocumentsFragmentToDocumentPreviewFragment(documentOptions))
        }
    }
}

/**
 * Searches the documents for the given query, going back to the current folder once the query is cleared
 */
internal fun DocumentsFragment.handleSearchQuery(query: String) {
    val viewModel = documentsViewModel
    // Clearing the query reloads the current folder only if a search was running; an empty query
    // while not searching falls to the else branch and just sets isSearching. A one-letter query
    // such as "a" also sets isSearching without running a search.
    if (query.isEmpty() && viewModel.isSearching) {
        viewModel.isSearching = false
        viewModel.loadFolder(viewModel.currentFolder.value.id)
    } else {
        viewModel.isSearching = true
        // Only queries longer than one character start a search
        if (query.length > 1) {
            viewModel.viewModelScope.launch {
                viewModel.searchDocuments(query)
            }
        }
    }
}

/**
 * Reacts to the download status reported for the selected document
 */
internal fun DocumentsFragment.handleDownloadStatus(status: Int) {
    viewLifecycleOwner.lifecycleScope.launch {
        // Only SUCCESSFUL and FAILED change the UI; any other status is just logged.
        when (status) {
            DownloadManager.STATUS_SUCCESSFUL -> {
                documentsViewModel.showMessage(
                    isLoading = false,
                    resourceId = R.string.success_file_download
                )
                // The download event is logged only when the shared view model reports a
                // classroom.
                if (sharedViewModel.isClassroom.value) {
                    val viewModel = documentsViewModel
                    val mimeType = selectedDocument.mimeType
                    val classroom = viewModel.classroomsRepository.currentClassroom.value.data
                    val params = MaterialFileDownloadedParams(classroom.id, classroom.buildingId, mimeType)
                    viewModel.materialsTracker.analyticsManager.logEvent(
                        "materials_file_downloaded",
                        params.toProperties(),
                        AmplitudePlatform
                    )
                }
            }

            DownloadManager.STATUS_FAILED -> {
                zm.c_2.a.c("Cant download file: ${selectedDocument.name}")
                documentsViewModel.showMessage(false, true, R.string.cant_download_file)
            }

            else -> zm.c_2.a.d("Current Download Status: $status")
        }
    }
}
