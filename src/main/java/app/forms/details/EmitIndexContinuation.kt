/*
 * Emits the pager position as a QuestionIndexEvent on questionIndexFlow.
 */
package app.forms.details

suspend fun emitIndex(formV2ViewModel:FormV2ViewModel, viewPagerIndex: Int) {
    formV2ViewModel.questionIndexFlow.emit(QuestionIndexEvent(viewPagerIndex))
}
