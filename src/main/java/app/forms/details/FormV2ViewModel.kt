package app.forms.details

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.models.QuestionEntry
import app.selection.QuestionAnswer
import com.branelor.media.formsv2.details.models.FormV2UI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import navigation.NavigateAndStatus
import questionmodels.FileUploadQuestionUI
import questionmodels.FormQuestionUI
import questionmodels.UploadedFileUI

/**
 * The V2 form details screen: loads a form's questions, takes answers and submits them.
 */
class FormV2ViewModel(
    val repository: FormV2Repository,
    val submitFormUseCase: SubmitFormUseCase,
    /** Where each answer is kept as a draft as the user gives it (FormSaveCoroutine). */
    val formRepository: FormRepository,
    /** Uploads a file (its name, type and bytes) for the form [formId]; null when it fails. */
    val uploadFile: suspend (formId: String, name: String, mimeType: String, bytes: ByteArray) -> UploadedFileUI?,
) : ViewModel() {

    /** The files attached to each file upload question, by question id. */
    val fileUploadAttachments = FileUploadAttachments(hashMapOf())

    val questionsState = MutableStateFlow<List<FormQuestionUI>>(emptyList())

    val questions: StateFlow<List<FormQuestionUI>> = questionsState

    val loading = MutableStateFlow(false)

    /** True once the form was sent. */
    val saved = MutableStateFlow(false)

    var currentForm: FormV2UI? = null

    /** When this attempt at the form was first opened; sent with the answers. */
    var attemptViewedAt: String? = null

    val navigationStatus = MutableLiveData<NavigateAndStatus>()

    val answerFlow = MutableSharedFlow<QuestionAnswer>()

    val questionIndexFlow = MutableSharedFlow<QuestionIndexEvent>()

    /** Page changes go to the same flow as question index changes. */
    val eventBus: MutableSharedFlow<QuestionIndexEvent> get() = questionIndexFlow

    val clickChangeFlow = MutableSharedFlow<ClickChangeClass>()

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    fun onSaveSuccess() {
        saved.value = true
    }

    fun load(form: FormV2UI, viewedAt: String) {
        currentForm = form
        attemptViewedAt = viewedAt
        setLoading(true)
        viewModelScope.launch { loadFormAnswers(this@FormV2ViewModel, form) }
    }

    fun save(viewedAt: String) {
        navigationStatus.value = NavigateAndStatus(shouldPop = false, isLoading = true)
        viewModelScope.launch { saveForm(this@FormV2ViewModel, viewedAt) }
    }

    fun answer(entry: QuestionEntry) {
        viewModelScope.launch { submitAnswer(this@FormV2ViewModel, entry) }
    }

    fun showQuestion(index: Int) {
        viewModelScope.launch { emitIndex(this@FormV2ViewModel, index) }
    }

    fun showPage(index: Int) {
        viewModelScope.launch { pageSelection(this@FormV2ViewModel, index) }
    }

    fun changeRange(start: Int, end: Int) {
        viewModelScope.launch { emitRange(this@FormV2ViewModel, start, end) }
    }

    // After the flows above, which it reads.
    init {
        // Each answer is kept as a draft under the form's id and the question's.
        viewModelScope.launch {
            answerFlow.collect { FormSaveCoroutine(formRepository, "${currentForm?.id}-${it.questionId}", it.value)(this) }
        }
    }

    /** Uploads a file for [question]; once uploaded it is one of the question's answers. */
    fun attach(question: FileUploadQuestionUI, name: String, mimeType: String, bytes: ByteArray) {
        val formId = currentForm?.id ?: return
        viewModelScope.launch {
            val file = uploadFile(formId, name, mimeType, bytes) ?: return@launch
            question.answerAttachments += file
            fileUploadAttachments.map[question.id] = question.answerAttachments
            emitRange(this@FormV2ViewModel, question.position, question.position)
        }
    }
}
