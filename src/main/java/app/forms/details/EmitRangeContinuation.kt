/*
 * Emits the start and end positions together as one ClickChangeClass on clickChangeFlow.
 */
package app.forms.details

suspend fun emitRange(formV2ViewModel:FormV2ViewModel, startPosition: Int, endPosition: Int) {
    formV2ViewModel.clickChangeFlow.emit(ClickChangeClass(startPosition, endPosition))
}
