/*
 * Saves the chosen zone; a failure is ignored and success calls navigateUp.
 */
package app.notifications.settings

import N7.FailureOutcome
import N7.SuccessOutcome

internal suspend fun saveTimezoneCoroutine(viewModel: TimezoneListViewModel, zoneId: String) {
    when (viewModel.saveUserTimeZoneUseCase.saveTimeZone(zoneId)) {
        is FailureOutcome -> Unit
        is SuccessOutcome<*> -> viewModel.navigateUp()
    }
}
