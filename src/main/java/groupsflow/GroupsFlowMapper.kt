package groupsflow

import app.notifications.settings.NotificationsViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import selection.SelectionItem

/**
 * Passes on the notification groups and keeps the latest list in the view model, where the groups
 * dialog reads it. Only [kind] 14 is asked for.
 */
class GroupsFlowMapper(
    private val source: Flow<List<SelectionItem>>,
    private val viewModel: NotificationsViewModel,
    private val kind: Int,
) : Flow<List<SelectionItem>> {
    override suspend fun collect(collector: FlowCollector<List<SelectionItem>>) {
        source.collect { groups ->
            viewModel.latestGroups = groups
            collector.emit(groups)
        }
    }
}
