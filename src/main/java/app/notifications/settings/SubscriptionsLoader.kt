package app.notifications.settings

import N7.SuccessOutcome

/**
 * Loads the subscriptions and, on success, passes them on to the view model.
 */
internal class SubscriptionsLoader(
    private val viewModel: NotificationsViewModel,
) {
    suspend fun load() {
        val result = viewModel.getSubscriptionsUseCase()
        // Any non-success outcome is dropped, which leaves the previous subscriptions state
        // untouched.
        if (result is SuccessOutcome) {
            viewModel.subscriptionsState.update(result.data.payload.items)
        }
    }
}
