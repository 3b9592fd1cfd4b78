package com.branelor.materials.documents.ui

import androidx.lifecycle.ViewModel
import app.documents.nav.DocumentsSource
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/** The details of one document or folder, read from [source]. */
class DocumentDetailsViewModel(private val source: DocumentsSource) : ViewModel() {
    /** Where the fetch runs. */
    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    private val _detailFlow = MutableSharedFlow<DocumentDetail>(replay = 1)
    val detailFlow = _detailFlow.asSharedFlow()

    /** Reads the details of [documentId]; a failed read leaves the last details shown. */
    suspend fun fetchFolderAndFiles(documentId: String) {
        runCatching { source.loadDetail(documentId) }.onSuccess { _detailFlow.emit(it) }
    }
}
