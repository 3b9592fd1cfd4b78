package app.common

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * Flow helpers shared by the view models.
 */
object Extensions {
    /**
     * The values of [flow] that are not null; a null (such as no signed-in user) is skipped until
     * the next value.
     */
    @JvmStatic
    fun <T : Any> wrapFlow(flow: Flow<T?>): Flow<T> = flow.filterNotNull()
}
