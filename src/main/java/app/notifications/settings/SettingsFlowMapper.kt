package app.notifications.settings

import devicedb.NotificationDeviceEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.School
import selection.SelectionItem

/**
 * Maps the settings screen's streams by [kind]: 1 turns schools into selection options, 2 turns
 * the notification device into whether it receives notifications.
 */
internal class SettingsFlowMapper(
    private val source: Flow<Any?>,
    private val kind: Int,
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect { value ->
            collector.emit(
                when (kind) {
                    1 -> (value as List<*>).map { (it as School).let { school -> SelectionItem(school.id, school.name) } }
                    else -> (value as NotificationDeviceEntity?)?.enabled == true
                },
            )
        }
    }
}
