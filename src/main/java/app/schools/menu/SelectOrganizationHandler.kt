package app.schools.menu

import kotlinx.coroutines.sync.withLock

// Runs the SelectOrganization handler for one event while holding the view model's lock.
class SelectOrganizationHandler(
    private val viewModel: OrganizationViewModel,
    private val selector: suspend (SelectOrganization, (OrganizationState) -> Unit) -> Unit
) {
    /**
     * The lock keeps this read-copy-emit from interleaving with other locked handlers.
     */
    suspend operator fun invoke(event: Any?){
        viewModel.mutex.withLock {
            selector(event as SelectOrganization, viewModel::emit)
        }
    }
}
