package app.chat.messages

import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.CoroutineScope

/**
 * Opens the thread [chatThreadId] named by the list's arguments: the view model loads it by id.
 * [uiSource] tells where the request came from; [continuation] is unused.
 */
class OpenThreadCoroutine(
    private val viewModel: ChatViewModel,
    private val chatThreadId: String,
    private val uiSource: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.selectThread(ThreadUI(id = chatThreadId))
    }
}
