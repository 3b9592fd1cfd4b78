/*
 * UI models of the text-based questions, each keeping its typed answer in a body var that equals
 * and copy ignore. Short, long and number answers share isTextValid, and a number must also parse
 * as a Double. Dual text needs both fields non-blank and has no length limit.
 */
package questionmodels

/** A text answer is valid when it is not blank and, with a limit above 0, not longer than it. */
private fun isTextValid(text: String, limit: Int) = text.isNotBlank() && (limit <= 0 || text.length <= limit)

data class ShortTextQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : FormQuestionUI {
    var answerText: String = ""

    // Example with limit 5: "abc" is valid, "abcdef" and "   " are not; with limit 0 any non-blank
    // length passes.
    override fun isQuestionValid() = isTextValid(answerText, characterLimit)
}

data class LongTextQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : FormQuestionUI {
    var answerText: String = ""

    override fun isQuestionValid() = isTextValid(answerText, characterLimit)
}

data class NumberQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : FormQuestionUI {
    var answerText: String = ""

    /**
     * The text is trimmed before parsing, so " 12.5 " passes and "abc" fails; the length limit
     * still counts the untrimmed text.
     */
    override fun isQuestionValid() = isTextValid(answerText, characterLimit) && answerText.trim().toDoubleOrNull() != null
}

data class DualTextQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, var isAnswered: Boolean, override val page: Int
) : FormQuestionUI {
    var answerText: String = ""

    var secondaryAnswerText: String = ""

    /**
     * A field holding only spaces fails, so both fields need visible text.
     */
    override fun isQuestionValid() = answerText.isNotBlank() && secondaryAnswerText.isNotBlank()
}
