/*
 * UI models of the four option-based V2 questions. Each is valid once at least one option is
 * selected, except rating, which also needs that option's title to parse as a whole number.
 * OptionUI.isSelected is a var, so selection changes in place, and a copy() shares the same
 * OptionUI objects.
 */
package questionmodels

data class MultipleChoiceQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    val options: List<OptionUI>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : FormQuestionUI {
    /** The question with only its chosen options. */
    fun selection(): MultipleChoiceQuestionUI = copy(options = options.filter { it.isSelected })

    /**
     * Example: options marked false, true, false give true; an empty list gives false.
     */
    override fun isQuestionValid() = options.any { it.isSelected }
}

data class CheckboxesQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    val options: List<OptionUI>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : FormQuestionUI {
    /**
     * One selected option is enough; nothing caps how many.
     */
    override fun isQuestionValid() = options.any { it.isSelected }
}

data class DropdownQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    val options: List<OptionUI>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : FormQuestionUI {
    override fun isQuestionValid() = options.any { it.isSelected }
}

data class RatingQuestionUI(
    override val id: Int, override val title: String, override val description: String,
    val options: List<OptionUI>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : FormQuestionUI {
    /** The rating of the chosen option, read from its title; null while none is chosen. */
    fun selectedValue(): Int? = options.firstOrNull { it.isSelected }?.title?.toIntOrNull()

    /**
     * Only the first selected option counts: a title "5" gives 5 and is valid, while "Good" gives
     * null, so the question stays invalid though something is chosen.
     */
    override fun isQuestionValid() = selectedValue() != null
}
