package app.notifications.settings

import outcome.FailureOutcome
import outcome.SuccessOutcome

internal suspend fun saveTimezoneCoroutine(viewModel: TimezoneListViewModel, zoneId: String) {
    // Navigates up only on success. A failure is ignored and the screen stays open.
    when (viewModel.saveUserTimeZoneUseCase.saveTimeZone(zoneId)) {
        is FailureOutcome -> Unit
        is SuccessOutcome<*> -> viewModel.navigateUp()
    }
}
