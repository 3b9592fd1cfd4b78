package app.chat.messages

import app.binding.ThreadStateHolder
import com.branelor.chat.ui.MessagesThreadFragment
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope

/**
 * While the thread screen is started, shows each thread the view model loads in the header views
 * of [binding] (see ThreadHeaderBinder).
 */
class ThreadStateCollector(
    private val fragment: MessagesThreadFragment,
    private val binding: ThreadStateHolder,
) : suspend (CoroutineScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override suspend fun invoke(scope: CoroutineScope) {
        fragment.viewModel.currentThread.collect(ThreadHeaderBinder(binding, null) as suspend (ThreadUI?) -> Unit)
    }
}
