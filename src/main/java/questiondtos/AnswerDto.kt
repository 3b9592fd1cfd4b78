package questiondtos

/**
 * One answer of a form submission; [questionId] names the question it answers.
 */
sealed interface AnswerDto {
    val questionId: Int
}

data class ShortTextAnswerDto(override val questionId: Int, val answer: String) : AnswerDto

data class LongTextAnswerDto(override val questionId: Int, val answer: String) : AnswerDto

data class NumberAnswerDto(override val questionId: Int, val answer: String) : AnswerDto

/** An explanation carries no answer; it only marks the question as seen. */
data class ExplanationAnswerDto(override val questionId: Int) : AnswerDto

data class DropdownAnswerDto(override val questionId: Int, val optionId: Int) : AnswerDto

/** The ids of the chosen options. */
data class ChoiceAnswerDto(override val questionId: Int, val optionIds: List<Int>) : AnswerDto

data class RatingAnswerDto(override val questionId: Int, val rating: Int) : AnswerDto

data class ListPickerAnswerDto(override val questionId: Int, val name: String) : AnswerDto

data class DateTimeAnswerDto(override val questionId: Int, val value: String) : AnswerDto

data class DualTextAnswerDto(override val questionId: Int, val answer: String, val secondaryAnswer: String) : AnswerDto

data class FileUploadAnswerDto(override val questionId: Int, val attachments: List<AttachmentDto>) : AnswerDto

/** A file already uploaded for a file upload question. */
data class AttachmentDto(
    val id: String,
    val fileName: String,
    val url: String,
    val mimeType: String,
    val fileSize: Long,
    val createdAt: String,
    val isFlagged: Boolean
)

data class AnswersDto(val answers: List<AnswerDto>)

data class FormAnswersDto(val form: AnswersDto)

/** The body of a form submission; [attemptViewedAt] is when this attempt was first opened. */
data class FormSubmissionDto(val answers: FormAnswersDto, val attemptViewedAt: String?)
