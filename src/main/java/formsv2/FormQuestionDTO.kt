/*
 * Turns a question as the forms API sends it into the question DTO of its kind, chosen by its type
 * string. Nullable API fields become empty strings or lists before they reach the kind's
 * constructor, so those DTOs get no null description, options, date type, placeholder, hint or
 * items; selectedValue stays nullable. An unknown type yields null, which callers must skip.
 */
package formsv2

import questiondtos.CheckboxesQuestionDto
import questiondtos.DateTimeQuestionDto
import questiondtos.DropdownQuestionDto
import questiondtos.DualTextQuestionDto
import questiondtos.ExplanationQuestionDto
import questiondtos.FileUploadQuestionDto
import questiondtos.ListItemDto
import questiondtos.ListPickerQuestionDto
import questiondtos.LongTextQuestionDto
import questiondtos.MultipleChoiceQuestionDto
import questiondtos.NumberQuestionDto
import questiondtos.OptionDto
import questiondtos.QuestionDto
import questiondtos.RatingQuestionDto
import questiondtos.ShortTextQuestionDto

/**
 * A question of a V2 form as the forms API sends it: its [type] says which of the question kinds it
 * is, and only that kind's fields are filled.
 */
data class FormQuestionDTO(
    val type: String,
    val id: String,
    val title: String,
    val description: String?,
    val isFlagged: Boolean,
    val position: Int,
    val page: Int,
    val options: List<OptionDto>?,
    val characterLimit: Int,
    val dateType: String?,
    val placeholder: String?,
    val hint: String?,
    val selectedValue: Int?,
    val items: List<ListItemDto>?,
) {
    /** The question of its kind; null for a kind that the app doesn't know. */
    fun toQuestionDto(): QuestionDto? {
        // These locals shadow the nullable properties, so each branch below gets a non-null
        // description and options list; a question sent without options gets an empty list.
        val description = description.orEmpty()
        val options = options.orEmpty()
        // Matching is exact and case-sensitive, so "Rating" or "file-upload" fall to else and give
        // null. Options go only to the four choice kinds and characterLimit only to the two text
        // kinds and number; date_time takes position and page before title.
        return when (type) {
            "multiple_choice" -> MultipleChoiceQuestionDto(id, title, description, options, isFlagged, position, page)
            "checkboxes" -> CheckboxesQuestionDto(id, title, description, options, isFlagged, position, page)
            "dropdown" -> DropdownQuestionDto(id, title, description, options, isFlagged, position, page)
            "rating" -> RatingQuestionDto(id, title, description, options, isFlagged, position, page)
            "short_text" -> ShortTextQuestionDto(id, title, description, isFlagged, characterLimit, position, page)
            "long_text" -> LongTextQuestionDto(id, title, description, isFlagged, characterLimit, position, page)
            "number" -> NumberQuestionDto(id, title, description, isFlagged, characterLimit, position, page)
            "explanation" -> ExplanationQuestionDto(id, title, description, isFlagged, position, page)
            "date_time" -> DateTimeQuestionDto(id, position, page, title, description, dateType.orEmpty(), isFlagged)
            "list_picker" -> ListPickerQuestionDto(id, title, description, isFlagged, placeholder.orEmpty(), hint.orEmpty(), selectedValue, items.orEmpty(), position, page)
            "dual_text" -> DualTextQuestionDto(id, title, description, isFlagged, position, page)
            "file_upload" -> FileUploadQuestionDto(id, title, description, isFlagged, position, page)
            else -> null
        }
    }
}
