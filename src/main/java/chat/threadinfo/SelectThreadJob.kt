/*
 * Handles a screen-loaded event. It stores the thread id, fills thread details and participants
 * when the thread exists, then points the paging data source at that thread and reloads it.
 */
package chat.threadinfo

import com.google.android.gms.internal.measurement.L_2
import kotlinx.coroutines.flow.update
import results.dataOrNull
import usecase.NoThread
import usecase.ThreadSelected

class SelectThreadJob(
    private val viewModel: ChatThreadViewModel,
    private val action: ScreenLoadedEvent
) {
    suspend fun run() {
        val threadId = action.threadId
        // The id is stored before the lookup, so it stays in state even when the result is
        // NoThread; SetTranslationJob later reads it.
        viewModel.mutableStateFlow.update { current ->
            current.copy(threadId = threadId)
        }
        when (val selected = viewModel.getChatThreadUseCase.invoke(threadId)) {
            // With no thread, threadUI, participants and the toggle keep their previous values.
            NoThread -> Unit
            is ThreadSelected -> {
                // The signed-in user is left out of the participant list
                val channelId = dataOrNull(viewModel.getRoomsUser.invoke())?.id
                viewModel.mutableStateFlow.update { current ->
                    current.copy(
                        threadUI = viewModel.uiMapper.map(selected.thread),
                        participants = selected.thread.participants.filter { it.id != channelId }.map {
                            viewModel.mapper.map(it)
                        },
                        showTranslateToggle = L_2.x(Integer.parseInt(selected.thread.unread))
                    )
                }
            }
        }
        // Pointing the factory at this thread means the next source it creates loads this thread's
        // pages.
        val threadDataSourceHolder = viewModel.datasourceFactory
        if (threadDataSourceHolder.threadId != threadId) {
            threadDataSourceHolder.threadId = threadId
        }
        // The source is invalidated even when the id was unchanged, so the paging data always
        // reloads. It is skipped if no source exists yet.
        threadDataSourceHolder.pagingSource?.invalidate()
    }
}
