/*
 * Question DTOs of a V2 form as the forms API sends them: a sealed interface with the fields every
 * kind shares, and one data class per kind. Choice, checkbox, dropdown and rating questions carry
 * OptionDto lists, the text and number kinds add a characterLimit, the list picker brings its
 * items and a selected value, and the rest have only the shared fields. The same-named UI classes
 * in questionmodels mirror these shapes but hold the id as an Int.
 */
package questiondtos

/**
 * One question of a V2 form as the forms API sends it. Ids come as text; position orders the
 * questions and page says which pager page shows them.
 */
sealed interface QuestionDto {
    /**
     * Text here, while each FormQuestionUI class holds its id as an Int.
     */
    val id: String
    val title: String
    val description: String
    val isFlagged: Boolean
    val position: Int
    val page: Int
}

/** A choice offered by a choice, checkbox, dropdown or rating question. */
data class OptionDto(val id: Int, val title: String, val isSelected: Boolean)

/** An entry of a list picker: [name] is shown and sent, [value] identifies it. */
data class ListItemDto(val name: String, val value: String)

/**
 * The four option-based kinds share this exact shape, so only the class tells them apart;
 * OptionDto.isSelected carries any choice already made.
 */
data class MultipleChoiceQuestionDto(
    override val id: String, override val title: String, override val description: String,
    val options: List<OptionDto>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/**
 * Same shape as MultipleChoiceQuestionDto; nothing here limits how many options are marked
 * selected.
 */
data class CheckboxesQuestionDto(
    override val id: String, override val title: String, override val description: String,
    val options: List<OptionDto>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/**
 * The matching answer, DropdownAnswerDto, carries a single optionId.
 */
data class DropdownQuestionDto(
    override val id: String, override val title: String, override val description: String,
    val options: List<OptionDto>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/**
 * Each option's title holds the rating number; RatingQuestionUI reads it with toIntOrNull, so a
 * title that is not a number gives no rating.
 */
data class RatingQuestionDto(
    override val id: String, override val title: String, override val description: String,
    val options: List<OptionDto>, override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/**
 * A characterLimit of 0 or below means no limit, as isTextValid treats it on the UI side.
 */
data class ShortTextQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : QuestionDto

data class LongTextQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : QuestionDto

/**
 * The answer still travels as text: NumberAnswerDto.answer is a String.
 */
data class NumberQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, val characterLimit: Int, override val position: Int, override val page: Int
) : QuestionDto

/**
 * Has no answer field; its answer DTO carries only the question id.
 */
data class ExplanationQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/** [dateType] is "date", "time" or anything else for both. */
data class DateTimeQuestionDto(
    override val id: String, override val position: Int, override val page: Int, override val title: String,
    override val description: String, val dateType: String, override val isFlagged: Boolean
) : QuestionDto

/**
 * selectedValue is an Int, while each item's value is a String; ListPickerQuestionUI compares them
 * as text.
 */
data class ListPickerQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, val placeholder: String, val hint: String, val selectedValue: Int?,
    val items: List<ListItemDto>, override val position: Int, override val page: Int
) : QuestionDto

/**
 * Two text answers, which DualTextAnswerDto sends as answer and secondaryAnswer.
 */
data class DualTextQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto

/**
 * Holds no files itself; they go in FileUploadAnswerDto as AttachmentDto entries.
 */
data class FileUploadQuestionDto(
    override val id: String, override val title: String, override val description: String,
    override val isFlagged: Boolean, override val position: Int, override val page: Int
) : QuestionDto
