/*
 * Hands each preview state to FloatState, dropping unfinished handling when newer state arrives.
 */
package app.documents.nav

import kotlinx.coroutines.flow.collectLatest

suspend fun DocumentPreviewObserverCoroutine(viewModel: DocumentPreviewViewModel) =
    viewModel.stateHolder.flow.collectLatest(FloatState(viewModel))
