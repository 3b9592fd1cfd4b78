/*
 * Emits exactly one Boolean into the given flow collector, telling whether the current locale's
 * language differs from the default locale's language. The current locale is read again on
 * every collect call.
 */
package streams

import repository.DocumentRepository
import kotlinx.coroutines.flow.FlowCollector
import locale.CurrentLocaleUseCase

class StreamLocaleChecker(
    private val currentLocale: CurrentLocaleUseCase,
    private val defaultLocaleUseCase: DocumentRepository
) {
    suspend fun collect(collector: FlowCollector<Boolean>) {
        val currentDocumentId = currentLocale().language
        val isNotENGLocale = currentDocumentId != DocumentRepository.defaultItem.language
        collector.emit(isNotENGLocale)
    }
}
