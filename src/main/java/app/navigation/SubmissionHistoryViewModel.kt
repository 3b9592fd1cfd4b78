package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.branelor.submit.assignment.SubmissionUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import submissionapi.SubmissionApi
import timber.log.Timber

/**
 * Backs the submission history screen. The history starts with the submission the screen was
 * opened with (its "submission" argument; empty when that argument is absent), then holds the
 * submission's past versions from the rooms backend; a failed load keeps it as it is.
 */
class SubmissionHistoryViewModel(savedStateHandle: SavedStateHandle, api: SubmissionApi) : ViewModel() {

    private val history = MutableStateFlow(listOfNotNull(savedStateHandle.get<SubmissionUI>("submission")))

    val submissionHistory: StateFlow<List<SubmissionUI>> = history.asStateFlow()

    init {
        val submission = history.value.firstOrNull()
        if (submission != null) viewModelScope.launch {
            try {
                api.getSubmissionHistory(submission.id).takeIf { it.isSuccessful }?.body()?.let { history.value = it }
            } catch (e: Exception) {
                Timber.w(e, "Submission history failed")
            }
        }
    }
}
