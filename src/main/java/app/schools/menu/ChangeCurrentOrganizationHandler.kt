package app.schools.menu

import kotlinx.coroutines.sync.withLock

// Runs the ChangeCurrentOrganization handler for one event while holding the view model's lock.
class ChangeCurrentOrganizationHandler(
    private val viewModel: OrganizationViewModel,
    private val handler: suspend (ChangeCurrentOrganization, (OrganizationState) -> Unit) -> Unit
) {
    /**
     * The lock is held until the handler returns, including while it waits on the school change.
     */
    suspend operator fun invoke(event: Any?){
        viewModel.mutex.withLock {
            handler(
                event as ChangeCurrentOrganization,
                viewModel::emit
            )
        }
    }
}
