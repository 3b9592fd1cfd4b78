/*
 * Pairs a QuestionUI with an integer index in a value-equal data class.
 */
package app.forms.details

import app.selection.QuestionUI

data class RequiredQuestion(
    val questionUI: QuestionUI,
    val index: Int
)
