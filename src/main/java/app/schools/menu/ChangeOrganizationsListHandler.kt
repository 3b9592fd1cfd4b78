package app.schools.menu

import kotlinx.coroutines.sync.withLock

// Runs the ChangeOrganizationsList handler for one event while holding the view model's lock.
class ChangeOrganizationsListHandler(
    private val viewModel: OrganizationViewModel,
    private val handler: suspend (ChangeOrganizationsList, (OrganizationState) -> Unit) -> Unit
) {
    /**
     * The cast throws on any other event type, so callers must filter to ChangeOrganizationsList
     * first.
     */
    suspend operator fun invoke(event: Any?){
        viewModel.mutex.withLock {
            handler(
                event as ChangeOrganizationsList,
                viewModel::emit
            )
        }
    }
}
