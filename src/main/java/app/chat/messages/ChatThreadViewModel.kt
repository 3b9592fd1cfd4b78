package app.chat.messages

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics.Analytics
import app.chat.flow.UserRepository
import app.chat.paging.MessagesRemoteMediator
import app.classes.models.ClassDetailsUI
import app.common.Action
import app.locale.CurrentLocaleUseCase
import app.messages.ResendMessageUseCase
import app.ui.NavigationViewModel
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.ThreadUI
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * The state of an open chat thread that its helpers (MessageSendCollector, MessageUiMapper,
 * OpenFailedMessageCollector, SendActionCoroutine, ThreadMembersCoroutine) read and write:
 * the thread and its class, the attachments waiting to be sent, the sending flag, the events for
 * the screen and the actions the user takes.
 */
class ChatThreadViewModel(
    savedStateHandle: SavedStateHandle,
    val messagesThreadRepository: UserRepository,
    val analytics: Analytics,
    val resendMessageUseCase: ResendMessageUseCase,
    private val getCurrentLocale: CurrentLocaleUseCase,
) : NavigationViewModel() {

    val mapper: ChatThreadMapper = ChatThreadMapper

    /** Where the screen was opened from ("ui_source"), for analytics. */
    val uiSource: String? = savedStateHandle.get<String>("ui_source")

    val selectedThread = MutableStateFlow(savedStateHandle.get<ThreadUI>("thread"))

    val classState = MutableStateFlow(ClassDetailsUI())

    /** The files picked for the next message. */
    val attachmentsFlow = MutableStateFlow<List<AttachmentUI>?>(null)

    /** Attachments sent ahead of the picked files with the next message. */
    val reportEventsFlow = MutableStateFlow<List<AttachmentUI>?>(null)

    val isSending = MutableStateFlow(false)

    /** One-off events for the screen, such as [OpenFailedMessageEvent]. */
    val threadEvents = MutableSharedFlow<Any>()

    /** What the user does on the screen, in order. */
    val actions = MutableSharedFlow<Action>()

    private val messagesLiveData = MutableLiveData<PagingData<MessageUI>>()
    val messages: LiveData<PagingData<MessageUI>> = messagesLiveData

    private var messagesJob: Job? = null

    /**
     * Pages the selected thread's messages again, 20 at a time, from the stored ones that the
     * mediator fetches; translated when the thread is.
     */
    @OptIn(ExperimentalPagingApi::class)
    fun reloadThread() {
        val thread = selectedThread.value
        val language = if (thread?.translateMessages == true) getCurrentLocale().languageCode else null
        val mediator = MessagesRemoteMediator(
            messagesThreadRepository,
            thread?.id.orEmpty(),
            thread?.lastMessageReadAt ?: 0L,
            language,
        )
        val toUi = MessageUiMapper(this)
        val pager = Pager(
            config = PagingConfig(pageSize = 20),
            remoteMediator = mediator,
            pagingSourceFactory = { messagesThreadRepository.messagesPagingSource() },
        )
        messagesJob?.cancel()
        messagesJob = viewModelScope.launch {
            pager.flow.cachedIn(viewModelScope).collect { page ->
                messagesLiveData.value = page.map { toUi(it) }
            }
        }
    }
}
