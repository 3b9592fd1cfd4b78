package S5

import kotlin.coroutines.Continuation

/** The language screen's close action: calls [onCloseScreen]. */
class g_2(
    private val onCloseScreen: () -> Unit,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend () -> Unit {
    override suspend fun invoke() {
        onCloseScreen()
    }
}
