/*
 * Loads a form's stored questions through the view model's repository and turns each question DTO
 * into the matching UI model for the screen. A successful, non-empty result replaces the view
 * model's questions state with the mapped list, in the order the response gives. An empty result
 * or a failure leaves that state as it was. Every kind of question carries its id, title,
 * description, flag, position and page across, and the option-based kinds also map their options
 * with toOptionUI. The loading flag is cleared on every path once the load call returns.
 */
package app.forms.details

import com.branelor.media.formsv2.details.models.FormV2UI
import extensions.isSuccess
import mappers.toOptionUI
import outcome.OutcomeV2
import questiondtos.CheckboxesQuestionDto
import questiondtos.DateTimeQuestionDto
import questiondtos.DropdownQuestionDto
import questiondtos.DualTextQuestionDto
import questiondtos.ExplanationQuestionDto
import questiondtos.FileUploadQuestionDto
import questiondtos.ListPickerQuestionDto
import questiondtos.LongTextQuestionDto
import questiondtos.MultipleChoiceQuestionDto
import questiondtos.NumberQuestionDto
import questiondtos.RatingQuestionDto
import questiondtos.ShortTextQuestionDto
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

/**
 * Suspends while the repository loads the questions for form.id, so it must be called from a
 * coroutine. It reports its work only by writing viewModel.questionsState and calling
 * viewModel.setLoading, and returns nothing to the caller.
 */
suspend fun loadFormAnswers(viewModel: FormV2ViewModel, form: FormV2UI) {
    val result = viewModel.repository.load(form.id)
    // Only two cases are told apart: success, or anything else. Anything else just stops loading,
    // and no error is surfaced here.
    when {
        // On success the result is cast to OutcomeV2.Success to reach its list. takeUnless turns
        // an empty list into null, so let is skipped and the questions already shown stay in
        // place; a response of zero questions leaves an earlier list of five untouched. In the
        // mapping below, DateTimeQuestionUI takes position and page before title, unlike the other
        // constructors. The explanation, dual-text and file-upload models receive a fixed true or
        // false argument rather than a DTO field.
        result.isSuccess() -> {
            (result as OutcomeV2.Success).value.takeUnless { it.isEmpty() }?.let { response ->
                // Maps every question of the response to its UI model
                viewModel.questionsState.value = response.map { questionDto ->
                    when (questionDto) {
                        is MultipleChoiceQuestionDto -> MultipleChoiceQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.options.map { toOptionUI(it) },
                            questionDto.isFlagged,
                            questionDto.position,
                            questionDto.page,
                        )

                        is CheckboxesQuestionDto -> CheckboxesQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.options.map { toOptionUI(it) },
                            questionDto.isFlagged,
                            questionDto.position,
                            questionDto.page,
                        )

                        is DropdownQuestionDto -> DropdownQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.options.map { toOptionUI(it) },
                            questionDto.isFlagged,
                            questionDto.position,
                            questionDto.page,
                        )

                        is RatingQuestionDto -> RatingQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.options.map { toOptionUI(it) },
                            questionDto.isFlagged,
                            questionDto.position,
                            questionDto.page,
                        )

                        is ShortTextQuestionDto -> ShortTextQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.characterLimit,
                            questionDto.position,
                            questionDto.page,
                        )

                        is ExplanationQuestionDto -> ExplanationQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.position,
                            true,
                            questionDto.page,
                        )

                        is LongTextQuestionDto -> LongTextQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.characterLimit,
                            questionDto.position,
                            questionDto.page,
                        )

                        is NumberQuestionDto -> NumberQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.characterLimit,
                            questionDto.position,
                            questionDto.page,
                        )

                        is DateTimeQuestionDto -> DateTimeQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.position,
                            questionDto.page,
                            questionDto.title,
                            questionDto.description,
                            questionDto.dateType,
                            questionDto.isFlagged,
                        )

                        is ListPickerQuestionDto -> ListPickerQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.placeholder,
                            questionDto.hint,
                            questionDto.selectedValue,
                            questionDto.items,
                            questionDto.position,
                            questionDto.page,
                        )

                        is DualTextQuestionDto -> DualTextQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.position,
                            false,
                            questionDto.page,
                        ).apply {
                            // A freshly loaded dual-text question starts with both answers as
                            // empty strings. saveForm sends answerText and secondaryAnswerText as
                            // they stand, so these values are what gets submitted if the user
                            // types nothing and the question still passes isQuestionValid.
                            answerText = ""
                            secondaryAnswerText = ""
                        }

                        is FileUploadQuestionDto -> FileUploadQuestionUI(
                            questionDto.id.toInt(),
                            questionDto.title,
                            questionDto.description,
                            questionDto.isFlagged,
                            questionDto.position,
                            false,
                            questionDto.page,
                        ).apply {
                            // Starts the file-upload question with a new, empty, mutable list.
                            // saveForm maps each entry of answerAttachments into an AttachmentDto,
                            // so a question loaded here and left untouched yields an empty
                            // attachment list.
                            answerAttachments = arrayListOf()
                        }
                    }
                }
            }
            // Cleared only after questionsState has been assigned, so anything watching the
            // loading flag finds the new questions already in place when loading ends.
            viewModel.setLoading(false)
        }

        else -> viewModel.setLoading(false)
    }
}
