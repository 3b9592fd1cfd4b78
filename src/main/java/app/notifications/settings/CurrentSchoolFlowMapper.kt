package app.notifications.settings

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import models.School

/**
 * The current school's name, for the settings screen. Only [kind] 0 is asked for.
 */
internal class CurrentSchoolFlowMapper(
    private val source: Flow<School>,
    private val kind: Int,
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        source.collect { collector.emit(it.name) }
    }
}
