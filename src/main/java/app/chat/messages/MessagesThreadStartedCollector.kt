/*
 * Each time the fragment reaches STARTED, this runs a ThreadStateCollector over the thread state
 * holder. The collector is cancelled when the fragment drops below STARTED, and the call suspends
 * until the lifecycle is destroyed.
 */
package app.chat.messages

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.chat.ui.MessagesThreadFragment
import kotlinx.coroutines.CoroutineScope
import state.ThreadStateHolder

class MessagesThreadStartedCollector(
    private val fragment: MessagesThreadFragment,
    private val stateFlow: ThreadStateHolder
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            ThreadStateCollector(fragment, stateFlow)
        )
    }
}
