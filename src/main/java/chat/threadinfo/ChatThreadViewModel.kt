/*
 * Holds the state of the chat thread info screen and a paged flow of the thread's items. It routes
 * each screen action to a one-shot job. The jobs read the view model's use cases, mappers and data
 * source factory, and write back through its mutable state. The paging source's thread is set by
 * SelectThreadJob through the shared datasourceFactory.
 */
package chat.threadinfo

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import datasource.ChatThreadDataSourceFactory
import flags.RoomsFlags
import kotlinx.coroutines.launch
import app.chat.messages.ChatThreadMapper
import uimapper.ChatThreadUiMapper
import user.GetRoomsUserUseCase
import usecase.GetChatThreadUseCase
import usecase.SetChatTranslationUseCase

class ChatThreadViewModel(
    val mapper: ChatThreadMapper,
    val uiMapper: ChatThreadUiMapper,
    val getChatThreadUseCase: GetChatThreadUseCase,
    val setChatTranslationUseCase: SetChatTranslationUseCase,
    val datasourceFactory: ChatThreadDataSourceFactory,
    val getRoomsUser: GetRoomsUserUseCase,
    val flagManager: RoomsFlags
) : BaseStateViewModel<ThreadInfoState, ChatThreadAction>() {

    /**
     * Loads 20 items per page, without placeholders. cachedIn keeps the loaded pages in
     * viewModelScope, so a new collector reuses them instead of reloading. After each
     * invalidation, Pager calls the factory again for a new source.
     */
    val pagingFlow = Pager(
        config = PagingConfig(pageSize = 20, enablePlaceholders = false, initialLoadSize = 20),
        pagingSourceFactory = { datasourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /** The thread's attachments, page by page; the screen reads pagingFlow under this name. */
    val attachments get() = pagingFlow

    override fun createState(): ThreadInfoState {
        return ThreadInfoState(null, null, null, true, false)
    }

    /**
     * Each action launches its own coroutine in viewModelScope. Jobs are not queued against each
     * other and are cancelled when the view model is cleared.
     */
    override fun dispatchAction(action: ChatThreadAction) {
        when (action) {
            is ScreenLoadedEvent -> viewModelScope.launch {
                SelectThreadJob(this@ChatThreadViewModel, action).run()
            }
            RefreshAction -> viewModelScope.launch {
                RefreshThreadsJob(this@ChatThreadViewModel).run()
            }
            is TranslationAction -> viewModelScope.launch {
                SetTranslationJob(this@ChatThreadViewModel, action).run()
            }
        }
    }
}
