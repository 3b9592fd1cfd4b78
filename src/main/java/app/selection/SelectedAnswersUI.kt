/*
 * Carries selected answers as a mutable list of nullable, untyped values.
 */
package app.selection

data class SelectedAnswersUI(
    val selected: ArrayList<Any?>
)
