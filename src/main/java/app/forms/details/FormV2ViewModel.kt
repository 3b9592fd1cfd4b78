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
import questionmodels.FormQuestionUI

/**
 * The V2 form details screen: loads a form's questions, takes answers and submits them.
 */
class FormV2ViewModel(
    val repository: FormV2Repository,
    val submitFormUseCase: SubmitFormUseCase,
) : ViewModel() {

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
}
