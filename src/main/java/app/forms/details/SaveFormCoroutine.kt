/*
 * Builds a form submission from the questions currently held by the view model and sends it
 * through the submit use case. Each valid question becomes the answer DTO for its kind. The answer
 * list is wrapped as a FormSubmissionDto together with the attempt's viewed time, and the outcome
 * is reported through navigationStatus. On success, onSaveSuccess runs after the status is posted;
 * on failure, only the status is posted.
 */
package app.forms.details

import extensions.isSuccess
import mappers.toChoiceSelection
import navigation.NavigateAndStatus
import questiondtos.AnswersDto
import questiondtos.AttachmentDto
import questiondtos.ChoiceAnswerDto
import questiondtos.DateTimeAnswerDto
import questiondtos.DropdownAnswerDto
import questiondtos.DualTextAnswerDto
import questiondtos.ExplanationAnswerDto
import questiondtos.FileUploadAnswerDto
import questiondtos.FormAnswersDto
import questiondtos.FormSubmissionDto
import questiondtos.ListPickerAnswerDto
import questiondtos.LongTextAnswerDto
import questiondtos.NumberAnswerDto
import questiondtos.RatingAnswerDto
import questiondtos.ShortTextAnswerDto
import questionmodels.CheckboxesQuestionUI
import questionmodels.DateTimeQuestionUI
import questionmodels.DropdownQuestionUI
import questionmodels.DualTextQuestionUI
import questionmodels.ExplanationQuestionUI
import questionmodels.FileUploadQuestionUI
import questionmodels.ListPickerQuestionUI
import questionmodels.LongTextQuestionUI
import questionmodels.MultipleChoiceQuestionUI
import questionmodels.NumberQuestionUI
import questionmodels.RatingQuestionUI
import questionmodels.ShortTextQuestionUI
import utils.orZero

/**
 * The question's type decides the answer's shape. A dropdown sends the id of its first selected
 * option, or zero when none is selected, so options 4 and 7 with 7 selected give 7. A list picker
 * sends the name of the item whose value equals selectedValue as text, or an empty string if none
 * matches. A date-time question sends the date alone for "date", the time plus
 * DateTimeQuestionUI.timeZone() for "time", and date, time and zone for any other type.
 */
suspend fun saveForm(viewModel: FormV2ViewModel, viewedAt: String) {
    val questions = viewModel.questions.value
        .filter { it.isQuestionValid() || it.isFlagged }
    // With no current form, the id falls back to an empty string and the request is still sent.
    val formUniqueId = viewModel.currentForm?.id ?: ""
    // Two viewed times are used: attemptViewedAt goes inside the request body, while the viewedAt
    // argument is passed to the use case separately.
    val formAttemptViewedAt = viewModel.attemptViewedAt
    // Only valid questions are turned into answers for the request
    val answers = questions.filter { it.isQuestionValid() }.map { question ->
        when (question) {
            is ShortTextQuestionUI -> ShortTextAnswerDto(question.id, question.answerText)

            is ExplanationQuestionUI -> ExplanationAnswerDto(question.id)

            is DropdownQuestionUI -> DropdownAnswerDto(
                question.id,
                question.options.filter { it.isSelected }.map { it.id }.firstOrNull().orZero(),
            )

            is MultipleChoiceQuestionUI -> ChoiceAnswerDto(
                question.id,
                toChoiceSelection(question.selection().options),
            )

            is RatingQuestionUI -> RatingAnswerDto(question.id, question.selectedValue().orZero())

            is CheckboxesQuestionUI -> ChoiceAnswerDto(
                question.id,
                toChoiceSelection(question.options.filter { it.isSelected }),
            )

            is ListPickerQuestionUI -> ListPickerAnswerDto(
                question.id,
                question.items
                    .firstOrNull { it.value == question.selectedValue.toString() }
                    ?.name ?: "",
            )

            is LongTextQuestionUI -> LongTextAnswerDto(question.id, question.answerText)

            is NumberQuestionUI -> NumberAnswerDto(question.id, question.answerText)

            is DateTimeQuestionUI -> DateTimeAnswerDto(
                question.id,
                when (question.dateType) {
                    "date" -> question.date
                    "time" -> "${question.time} ${DateTimeQuestionUI.timeZone()}"
                    else -> "${question.date} ${question.time} ${DateTimeQuestionUI.timeZone()}"
                },
            )

            is DualTextQuestionUI -> DualTextAnswerDto(
                question.id,
                question.answerText,
                question.secondaryAnswerText,
            )

            is FileUploadQuestionUI -> FileUploadAnswerDto(
                question.id,
                question.answerAttachments.map { attachment ->
                    AttachmentDto(
                        attachment.id,
                        attachment.fileName,
                        attachment.url,
                        attachment.mimeType,
                        attachment.fileSize,
                        attachment.createdAt,
                        attachment.isFlagged,
                    )
                },
            )
        }
    }
    val formRequest = FormSubmissionDto(
        FormAnswersDto(AnswersDto(answers)),
        formAttemptViewedAt,
    )
    val result = viewModel.submitFormUseCase(
        formUniqueId,
        viewedAt,
        formRequest
    )
    when {
        result.isSuccess() -> {
            // Success posts a status that does not pop the screen and then calls onSaveSuccess.
            // Failure posts one that does pop it, and both statuses end loading.
            viewModel.navigationStatus.postValue(NavigateAndStatus(shouldPop = false, isLoading = false))
            viewModel.onSaveSuccess()
        }
        else -> viewModel.navigationStatus.postValue(NavigateAndStatus(shouldPop = true, isLoading = false))
    }
}
