/*
 * Toggles or fetches the translation of one stream header item and reports each step through the
 * view model's shared event flow. A loading event is always emitted first. An item that is already
 * translated, or that already holds translated text, only flips its translated flag. Any other
 * item goes to the translate use case, and the result either fills in the translated text and
 * title or is reported as an error event.
 */
package streams

import events.StreamItemError
import events.StreamItemLoading
import events.StreamItemUpdate
import kotlinx.coroutines.CoroutineScope
import model.HeaderItem
import translation.TranslateError
import translation.TranslateResult

class TranslateStreamItemCollector(
    private val viewModel: StreamsViewModel,
    private val streamItem: HeaderItem
) {
    suspend fun collect(scope: CoroutineScope) {

        viewModel.eventFlow.emit(StreamItemLoading(streamItem))

        //If already translated, show Translated/Original toggle
        if (streamItem.isTranslated || streamItem.translatedText.isNotEmpty()) {
            // Flipping the flag instead of fetching again lets repeated taps switch between
            // translated and original text without another translate call.
            streamItem.isTranslated = !streamItem.isTranslated
            viewModel.eventFlow.emit(StreamItemUpdate(streamItem))
            return
        }

        when (val translationStream = viewModel.translatePostUseCase.translate(streamItem.postId(), streamItem.language.toString(), null)) {

            is TranslateResult -> {

                streamItem.translatedText = translationStream.translation.text
                streamItem.translatedTitle = translationStream.translation.title
                streamItem.isTranslated = !streamItem.isTranslated
                viewModel.eventFlow.emit(StreamItemUpdate(streamItem))
            }

            is TranslateError -> {
                viewModel.eventFlow.emit(
                    StreamItemError(0, 8, streamItem, translationStream.message)
                )
            }
        }
    }
}
