package app.selection

/** One answer the user gave, as the form screen passes it on. */
data class QuestionAnswer(val questionId: String, val value: String, val title: String, val order: Int)
