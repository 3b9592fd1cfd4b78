package app.notifications.settings

import androidx.fragment.app.Fragment
import app.navigation.navigate
import events.TermsResult

/**
 * Carries out pending navigation requests of the terms screen.
 */
class ConsultTermsHandler {
    /**
     * Hands each [TermsResult] of [pending] (an Iterable) to [fragment]'s navigation, in order.
     * Anything else is skipped; the result is Unit.
     */
    @Suppress("RedundantSuspendModifier")
    suspend fun collectTerms(fragment: Any?, pending: Any?): Any? {
        val target = fragment as? Fragment ?: return Unit
        val iterator = (pending as? Iterable<*>)?.iterator() ?: return Unit
        while (iterator.hasNext()) {
            val result = iterator.next()
            if (result is TermsResult) navigate(target, result)
        }
        return Unit
    }
}
