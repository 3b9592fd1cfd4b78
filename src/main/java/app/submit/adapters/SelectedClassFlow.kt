package app.submit.adapters

import app.classes.selection.ClassDetails
import app.classes.selection.DataState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * The selected class of each state of [source]; [kind] only tells its users apart.
 */
class SelectedClassFlow(
    private val source: Flow<DataState<ClassDetails>>,
    val kind: Int,
) : Flow<ClassDetails> {
    override suspend fun collect(collector: FlowCollector<ClassDetails>) {
        source.collect { collector.emit(it.value) }
    }
}
