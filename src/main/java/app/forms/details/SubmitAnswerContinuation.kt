/*
 * Builds a QuestionAnswer from a QuestionEntry's stringified id, value, field title and order,
 * then emits it on answerFlow.
 */
package app.forms.details

import app.models.QuestionEntry
import app.selection.QuestionAnswer

suspend fun submitAnswer(formV2ViewModel:FormV2ViewModel, question: QuestionEntry) {
    val answer = QuestionAnswer(question.id.toString(),
        question.value,
        question.field.title,
        question.order)
    formV2ViewModel.answerFlow.emit(answer)
}
