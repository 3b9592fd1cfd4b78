package app.notifications.settings

import kotlinx.coroutines.flow.FlowCollector

/**
 * The flow block that emits the app's current language tag once.
 */
internal class LocaleFlowBlock(
    private val viewModel: NotificationsViewModel,
) : suspend (FlowCollector<String>) -> Unit {
    override suspend fun invoke(collector: FlowCollector<String>) {
        collector.emit(viewModel.getCurrentLocaleInfo())
    }
}
