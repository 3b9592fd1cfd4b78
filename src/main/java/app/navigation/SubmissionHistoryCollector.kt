package app.navigation

import Ll.n_2

import com.branelor.submit.assignment.SubmissionHistoryFragment

// Feeds every list emitted by the view model's flow into the fragment's adapter
suspend fun SubmissionHistoryCollector(fragment: SubmissionHistoryFragment) {
    // The cast throws ClassCastException if the view model is not a SubmissionHistoryViewModel.
    n_2.i(
        (fragment.viewModel.value as SubmissionHistoryViewModel).submissionHistory
    ) { list ->
        fragment.adapter.submitList(list)
    }
}
