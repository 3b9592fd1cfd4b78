package app.navigation

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import com.branelor.submit.assignment.SubmissionUI
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Backs the submission history screen. The history starts with the submission the screen was
 * opened with (its "submission" argument); it is empty when that argument is absent.
 */
class SubmissionHistoryViewModel(savedStateHandle: SavedStateHandle) : ViewModel() {

    private val history = MutableStateFlow(listOfNotNull(savedStateHandle.get<SubmissionUI>("submission")))

    val submissionHistory: StateFlow<List<SubmissionUI>> = history.asStateFlow()
}
