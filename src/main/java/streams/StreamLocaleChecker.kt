/*
 * Emits exactly one Boolean into the given flow collector, telling whether the current locale's
 * document id differs from the default locale's document id. The current locale is read again on
 * every collect call.
 */
package streams

import defaultlocale.DocumentRepository
import kotlinx.coroutines.flow.FlowCollector
import locale.CurrentLocaleUseCase

class StreamLocaleChecker(
    private val currentLocale: CurrentLocaleUseCase,
    private val defaultLocaleUseCase: DocumentRepository
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        val currentDocumentId = currentLocale().documentId
        val isNotENGLocale = currentDocumentId != DocumentRepository.DEFAULT_LOCALE.documentId
        collector.emit(isNotENGLocale)
    }
}
