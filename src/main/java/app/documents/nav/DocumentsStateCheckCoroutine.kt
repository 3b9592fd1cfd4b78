package app.documents.nav

import kotlinx.coroutines.flow.FlowCollector
import usecase.CurrentLocaleUseCase
import repository.DocumentRepository

// Emits true only when the guard is not locked and the current item differs from the repository's default one.
suspend fun DocumentsStateCheckCoroutine(viewModel: DocumentPreviewViewModel, collector: CurrentLocaleUseCase, repository: DocumentRepository, currentItem: FlowCollector<Boolean>) =
    currentItem.emit(!viewModel.guard.isLocked() && collector.execute().id != DocumentRepository.defaultItem.id)
