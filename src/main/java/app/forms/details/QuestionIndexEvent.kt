package app.forms.details

/** Asks the form pager to show the page at [index]. */
data class QuestionIndexEvent(val index: Int)
