package app.models

import questionmodels.FormQuestionUI

/** The value entered for [field], the question at position [order]. */
data class QuestionEntry(val id: Int, val value: String, val field: FormQuestionUI, val order: Int)
