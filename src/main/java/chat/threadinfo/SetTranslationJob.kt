/*
 * Sends the translation on or off choice for the selected thread to the translation use case.
 */
package chat.threadinfo

class SetTranslationJob(
    private val viewModel: ChatThreadViewModel,
    private val action: TranslationAction
) {
    suspend fun run() {
        // Before any ScreenLoadedEvent has set threadId, an empty id is passed.
        viewModel.setChatTranslationUseCase.invoke(
            viewModel.stateFlow.value.threadId ?: "",
            action.enabled
        )
    }
}
