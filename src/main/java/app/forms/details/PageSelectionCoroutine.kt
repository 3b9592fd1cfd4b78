/*
 * Forwards the chosen page index to the view model's event bus as a QuestionIndexEvent.
 */
package app.forms.details

suspend fun pageSelection(viewModel: FormV2ViewModel, pageIndex: Int) {
    viewModel.eventBus.emit(QuestionIndexEvent(pageIndex))
}
