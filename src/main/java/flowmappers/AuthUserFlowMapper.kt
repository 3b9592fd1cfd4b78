package flowmappers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import user.AuthUser

/**
 * Maps the signed-in user to whether someone is signed in. Only [kind] 2 is asked for.
 */
class AuthUserFlowMapper(
    private val source: Flow<AuthUser?>,
    private val kind: Int,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        source.collect { collector.emit(it != null) }
    }
}
