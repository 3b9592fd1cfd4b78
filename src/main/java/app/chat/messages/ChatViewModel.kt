/*
 * Backs a chat screen. It reads navigation arguments from the SavedStateHandle, loads the class
 * details and recipient list, and, when a thread is passed in, marks that thread read, loads it
 * and tracks a view event at two analytics destinations. UI actions arrive through handleAction
 * and the public methods, which run repository and use-case calls in viewModelScope and report
 * back through StateFlows, SharedFlows and LiveData. Recipient selection flows from selectedUsers
 * into selectedRecipientsState and noRecipientsSelected, and these decide whether sendMessage
 * creates a thread first. Messages are paged by a RemoteMediator over the repository's local
 * paging source, so selectThread must have set currentThread before reloadThread builds that
 * pager.
 */
package app.chat.messages

import android.os.Parcelable
import android.webkit.MimeTypeMap
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.ExperimentalPagingApi
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import app.analytics.Analytics
import app.analytics.core.AmplitudeDestination
import app.analytics.core.DataDogDestination
import app.analytics.params.AmplitudeViewChatThreadParams
import app.analytics.params.DataDogViewChatThreadParams
import app.attachments.UploadUseCase
import app.auth.GetAuthUser
import app.chat.flow.UserRepository
import app.chat.mappers.DataMapper
import app.chat.paging.MessagesRemoteMediator
import app.chat.state.TranslateBannerState
import app.chat.usecases.AccountClient
import app.chat.usecases.BillingUseCase
import app.chat.usecases.FindChatThreadUseCase
import app.chat.usecases.GetChatThreadUseCase
import app.chat.usecases.SetChatTranslationUseCase
import app.classes.selection.ClassSelectionViewModel
import app.classes.models.ClassDetailsUI
import app.common.Action
import app.common.isNotNullOrEmpty
import app.common.isPositive
import app.common.orZero
import app.compose.ui.ChatThreadUiMapper
import app.core.DispatchersProvider
import app.files.FileType
import flags.RoomsFlags
import app.locale.CurrentLocaleUseCase
import app.messages.ResendMessageUseCase
import app.rooms.GetRoomsUserUseCase
import app.rooms.models.RoomsUser
import app.ui.NavigationViewModel
import app.ui.UiHelpers
import app.util.unwrap
import app.validation.isValidExtension
import com.branelor.attachments.ui.models.AttachmentUI
import com.branelor.chat.ui.models.MessageUI
import com.branelor.chat.ui.models.RecipientUI
import com.branelor.chat.ui.models.ThreadUI
import java.io.Serializable
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class ChatViewModel(
    savedStateHandle: SavedStateHandle,
    private val messagesThreadRepository: UserRepository,
    private val setChatTranslationUseCase: SetChatTranslationUseCase,
    private val setTranslateBannerDismissedUseCase: BillingUseCase,
    private val classRepository: ClassSelectionViewModel,
    private val uploadAttachmentUseCase: UploadUseCase,
    private val uploadFileToAWSUseCase: UploadUseCase,
    private val deleteAttachmentUseCase: UploadUseCase,
    private val mapper: ChatThreadMapper,
    private val uiMapper: ChatThreadUiMapper,
    private val dataMapper: DataMapper,
    private val flagManager: RoomsFlags,
    private val dispatchersProvider: DispatchersProvider,
    private val findChatThreadUseCase: FindChatThreadUseCase,
    private val showTranslateBannerUseCase: GetChatThreadUseCase,
    private val sendMessageUseCase: AccountClient,
    private val createChatThreadUseCase: FindChatThreadUseCase,
    private val resendMessageUseCase: ResendMessageUseCase,
    private val analytics: Analytics,
    private val attachmentsUIDataMapper: UiHelpers,
    private val getCurrentLocale: CurrentLocaleUseCase,
    private val getRoomsUser: GetRoomsUserUseCase,
    private val getChatThreadUseCase: GetChatThreadUseCase,
    getAuthUser: GetAuthUser,
) : NavigationViewModel() {

    /**
     * Holds the "ui_source" navigation argument, or "" when it is absent; it is set once in init.
     */
    private var loadPageCount: String = ""

    private val dispatchers = dispatchersProvider

    /**
     * Null until getAuthUser emits its first value. It is started eagerly, so collection begins
     * when the view model is built, not when the UI subscribes.
     */
    val authUser = getAuthUser.observe().unwrap()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    /**
     * Starts as an empty ClassDetailsUI and is replaced once getClassDetails returns in init. Code
     * that reads classDetails.value.id earlier sees the default id.
     */
    val classDetails = MutableStateFlow(ClassDetailsUI())

    // Falls back to no limit when the flag holds no usable value.
    val participantsLimit = MutableStateFlow(
        flagManager.roomsChatMaxParticipants.takeIf { it.isPositive() } ?: Int.MAX_VALUE
    )

    /**
     * Chooses the sendMessage branch: true sends to currentThread, and false creates a thread from
     * the selected recipients first.
     */
    val isSendingMessage = MutableStateFlow(false)

    val translateBannerState = MutableStateFlow(TranslateBannerState(0, false))
    /**
     * The same banner state as LiveData, collected on Dispatchers.IO.
     */
    val translateBannerPublished = translateBannerState.asLiveData(Dispatchers.IO)

    val currentThread = MutableStateFlow<ThreadUI?>(null)

    /**
     * Null means no state to show yet. selectThread briefly sets null before it sets
     * LoadingThread.
     */
    val loadingState = MutableStateFlow<LoadState?>(null)
    /**
     * filterNotNull drops the initial null and the brief null set by selectThread, so observers
     * only get real states.
     */
    val loadingStatePublished = loadingState.asStateFlow().filterNotNull()

    /**
     * True only while loadingState is LoadState.NewThread; any other state, null included, maps to
     * false.
     */
    val isNewThread = loadingState.map { it == LoadState.NewThread }
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    /**
     * Exposed only as a read-only SharedFlow; nothing in this class writes a new value to it.
     */
    private val contentState = MutableStateFlow(TranslateBannerState(Any(), true))
    val contentStateEvents = contentState.asSharedFlow()

    private val threadEvents = MutableSharedFlow<Unit>()
    val threadEventsFlow = threadEvents.asSharedFlow()

    val searchQuery = MutableStateFlow("")
    val selectedUsers = MutableStateFlow<List<RecipientUI>>(emptyList())
    val noRecipientsSelected = MutableStateFlow(false)

    /**
     * Filters selectedUsers by a case-insensitive substring match on name, recomputed whenever
     * either input changes. With query "an", "Daniel" and "ANNA" pass and "Bob" does not; an empty
     * query keeps every recipient.
     */
    private val filteredRecipients = combine(selectedUsers, searchQuery) { recipients, query ->
        recipients.filter { it.name.contains(query, ignoreCase = true) }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    private val isProcessing = MutableStateFlow(false)
    val isProcessingState = isProcessing.asStateFlow()

    private val attachmentLimitEvents = MutableSharedFlow<Unit>()
    val attachmentLimitReached = attachmentLimitEvents.asSharedFlow()

    /**
     * Receives each thread that selectThread loads, set on the main thread through updateThread.
     */
    val threadUpdates = MutableLiveData<ThreadUI>()

    private val errorEvents = MutableSharedFlow<Unit>()
    val errors = errorEvents.asSharedFlow()

    private val openAttachmentEvents = MutableSharedFlow<AttachmentUI>()
    val openAttachment = openAttachmentEvents.asSharedFlow()

    private val recipientEvents = MutableSharedFlow<Unit>()
    val showRecipients = recipientEvents.asSharedFlow()

    private val showTranslateBanner = MutableStateFlow<Boolean?>(null)
    val showTranslateBannerState = showTranslateBanner.asStateFlow().filterNotNull()

    private val navigationEvents = MutableSharedFlow<Unit>()
    val navigation = navigationEvents.asSharedFlow()

    /**
     * The thread that the current recipient selection maps to: it is found by
     * updateRecipientSelection and deselectRecipient and created by sendMessage.
     */
    private val createdThread = MutableStateFlow<ThreadUI?>(null)
    val createdThreadPublished = createdThread.asStateFlow()

    private val messagesLiveData = MutableLiveData<PagingData<MessageUI>>()
    val messages: LiveData<PagingData<MessageUI>> = messagesLiveData
    /** The collection of the pager that reloadThread built last. */
    private var messagesJob: Job? = null

    /** The class's threads, page by page, as the messages list shows them. */
    val threads: Flow<PagingData<chat.ui.ChatThreadUI>> = Pager(PagingConfig(pageSize = 20)) {
        app.chat.paging.ChatThreadsPagingSource(messagesThreadRepository, classDetails.value.id)
    }.flow.cachedIn(viewModelScope)

    val recipients: StateFlow<List<RecipientUI>> = filteredRecipients

    /**
     * Only the recipients whose isSelected is true. sendMessage reads their userIds when it
     * creates a thread.
     */
    val selectedRecipientsState = MutableStateFlow<List<RecipientUI>>(emptyList())

    private val sentMessageLiveData = MutableLiveData<MessageUI>()
    val sentMessage: LiveData<MessageUI> = sentMessageLiveData

    private val attachmentsState = MutableLiveData<List<AttachmentUI>>()
    val attachmentsStateNew: LiveData<List<AttachmentUI>> = attachmentsState

    /**
     * Both flags are fixed in init from navigation arguments and default to false when their key
     * is missing.
     */
    val showNotificationHeader: Boolean
    val isBackFromCreateNewMsg: Boolean

    init {
        val thread: ThreadUI?
        if (savedStateHandle.contains("thread")) {
            // Checks at run time that ThreadUI can be held in a SavedStateHandle, and throws
            // before it reads the "thread" argument if it cannot.
            if (!Parcelable::class.java.isAssignableFrom(ThreadUI::class.java) &&
                !Serializable::class.java.isAssignableFrom(ThreadUI::class.java)
            ) {
                throw UnsupportedOperationException(
                    ThreadUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            thread = savedStateHandle.get<ThreadUI>("thread")
        } else {
            thread = null
        }
        // A missing "report_success" key gives false, but a key that is present with a null value
        // throws.
        val isBackFromCreateNewMsg: Boolean = if (savedStateHandle.contains("report_success")) {
            savedStateHandle.get<Boolean>("report_success")
                ?: throw IllegalArgumentException("Argument \"report_success\" of type boolean does not support null values")
        } else {
            false
        }
        if (savedStateHandle.contains("threadId")) {
            savedStateHandle.get<String>("threadId")
        }
        // classId and wardId stay null when their keys are absent and are passed on as null to the
        // class repository.
        val classId = if (savedStateHandle.contains("classId")) savedStateHandle.get<String>("classId") else null
        val wardId = if (savedStateHandle.contains("wardId")) savedStateHandle.get<String>("wardId") else null
        val showNotificationHeader: Boolean = if (savedStateHandle.contains("showNotificationCenterHeader")) {
            savedStateHandle.get<Boolean>("showNotificationCenterHeader")
                ?: throw IllegalArgumentException("Argument \"showNotificationCenterHeader\" of type boolean does not support null values")
        } else {
            false
        }
        val uiSource = if (savedStateHandle.contains("ui_source")) savedStateHandle.get<String>("ui_source") else null
        // Participant ids arrive as an Array and are turned into a List only when recipients are
        // requested.
        val threadParticipantIds =
            if (savedStateHandle.contains("participantIds")) savedStateHandle.get<Array<String>>("participantIds") else null

        this.loadPageCount = uiSource ?: ""
        this.showNotificationHeader = showNotificationHeader

        // UNDISPATCHED runs this coroutine at once on the calling thread up to its first
        // suspension, instead of queueing it on the dispatcher.
        viewModelScope.launch(start = CoroutineStart.UNDISPATCHED) {
            classDetails.value = classRepository.getClassDetails(classId, wardId)
        }

        // Fills selectedUsers, which feeds the recipients list and every later selection change.
        viewModelScope.launch {
            selectedUsers.value = classRepository.getRecipients(wardId, threadParticipantIds?.toList())
        }

        // Only a thread passed in through navigation is marked read, loaded and tracked here.
        // Without one, loadingState stays null until selectThread or deselectRecipient sets it.
        if (thread != null) {
            val threadId = thread.id
            viewModelScope.launch {
                // Passes true, so other participants are notified of the read.
                markThreadRead(threadId, true)
            }
            selectThread(thread)

            // Any threadType other than "THREAD_TYPE_BROADCAST" is reported as "Regular".
            val type = if (thread.threadType == "THREAD_TYPE_BROADCAST") "Broadcast" else "Regular"
            // The class details are loaded in a coroutine started at once above, so these reads see
            // them.
            val detailsClassId = classDetails.value.id
            val dataDogParams = DataDogViewChatThreadParams(detailsClassId, thread.id, type)
            val amplitudeParams = AmplitudeViewChatThreadParams(
                classDetails.value.roomId,
                thread.id,
                thread.totalParticipants,
                thread.translateMessages,
                thread.attachmentCount,
                classDetails.value.buildingId,
                thread.hasUnreadMessages,
                uiSource,
            )
            val tracker = analytics.tracker
            // The DataDog event carries the fixed product section "Rooms" along with the class,
            // thread and type.
            tracker.track(
                "ViewChatThread",
                mapOf(
                    "ClassId" to dataDogParams.classId,
                    "ProductSection" to "Rooms",
                    "ThreadId" to dataDogParams.threadId,
                    "ThreadType" to dataDogParams.threadType,
                ),
                DataDogDestination,
            )
            // Ids are reduced to the text after their last colon, so "room:42" is sent as "42"; an
            // id without a colon is sent whole.
            val properties = mutableMapOf<String, Any>(
                "room_id" to amplitudeParams.roomId.substringAfterLast(":"),
                "room_type" to "classrooms",
                "messages_thread_id" to amplitudeParams.threadId.substringAfterLast(":"),
                "messages_thread_type" to "thread_type_default",
                "number_of_participants" to amplitudeParams.totalParticipants,
                "content_translated" to amplitudeParams.translateMessages,
                "number_of_attachments" to amplitudeParams.attachmentCount,
                "has_unread_content" to amplitudeParams.hasUnreadMessages,
            )
            // building_id is added only for a non-empty building id, and ui_source only when one
            // was passed, so absent values are left out of the event instead of sent as empty
            // strings.
            if (amplitudeParams.buildingId.length > 0) {
                properties["building_id"] = amplitudeParams.buildingId.substringAfterLast(":")
            }
            if (amplitudeParams.uiSource.isNotNullOrEmpty()) {
                properties["ui_source"] = amplitudeParams.uiSource ?: ""
            }
            tracker.track("message_thread_viewed", properties, AmplitudeDestination)
        }
        this.isBackFromCreateNewMsg = isBackFromCreateNewMsg
    }

    /**
     * Resolves a MIME type from the file name's extension, such as "report.PDF", trying the
     * platform MimeTypeMap first.
     */
    fun resolveMimeType(filename: String): String {
        // With no dot, lastIndexOf gives -1 and the whole name is used as the extension, so
        // "notes" looks up "notes".
        val extension = filename.substring(filename.lastIndexOf('.') + 1)

        var mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
        // The fallback only runs for extensions that isValidExtension accepts. Both first calls
        // throw NoSuchElementException when nothing matches, so every extension that
        // isValidExtension accepts must appear in FileType.supported and in that type's
        // mimeTypeList.
        if (mimeType == null && isValidExtension(extension)) {
            val fileType = FileType.supported.first { it.matches(extension.lowercase(Locale.ROOT)) }
            mimeType = fileType.mimeTypeList.first { it.extension == extension.lowercase(Locale.ROOT) }.type
        }

        // "audio/x-wav" is always returned as "audio/wav". When no type is found at all, the first
        // MIME type of FileType.UNDEFINED is returned.
        val wavType = if (mimeType == "audio/x-wav") "audio/wav" else null
        return wavType ?: (mimeType ?: FileType.UNDEFINED.mimeTypes.first().type)
    }

    /**
     * Both calls run in the repository's own scope, not in viewModelScope. The thread is joined
     * only while the socket is connected, but the read is always sent.
     */
    fun markThreadRead(chatThreadId: String, notifyParticipants: Boolean) {
        val classId = classDetails.value.id
        val user = getRoomsUser.observe().unwrap()
        val repository = messagesThreadRepository
        if (repository.isSocketConnected) {
            repository.scope.launch {
                repository.joinThread(chatThreadId)
            }
        }
        repository.scope.launch {
            // user.first() suspends until the rooms user flow emits, so the read is sent with a
            // real user id. The class id is taken when markThreadRead is called, not when the read
            // is sent.
            repository.markThreadRead(chatThreadId, classId, user.first().id, notifyParticipants)
        }
    }

    private fun updateThread(thread: ThreadUI) {
        // Setting LiveData.value needs the main thread; viewModelScope runs on the main
        // dispatcher, so this works from any caller.
        viewModelScope.launch {
            threadUpdates.value = thread
        }
    }

    fun onThreadLeft() {
        // Uses "" when no thread is current.
        val id = currentThread.value?.id ?: ""
        messagesThreadRepository.leaveThread(id)
    }

    /**
     * Builds a new list so the LiveData value changes identity. A duplicate (by equals) is
     * ignored, and when 10 attachments are already held the new one is dropped and
     * attachmentLimitReached fires. With 10 held, the list is set again with the same 10 items.
     */
    fun addAttachment(attachment: AttachmentUI) {
        val updated = ArrayList<AttachmentUI>()
        updated.addAll(attachmentsState.value ?: emptyList())
        if (updated.size < 10) {
            if (!updated.contains(attachment)) {
                updated.add(attachment)
            }
        } else {
            viewModelScope.launch {
                attachmentLimitEvents.emit(Unit)
            }
        }
        attachmentsState.value = updated
    }

    /**
     * Matches use equals and only ever set isSelected to true, so earlier selections stay
     * selected. The items are copied before they are marked, so the new list differs from the old.
     */
    fun updateRecipientSelection(recipients: List<RecipientUI>) {
        selectedUsers.value = selectedUsers.value.map { it.copy() }.map {
            if (recipients.contains(it)) {
                it.isSelected = true
            }
            it
        }

        // Read back from the new selectedUsers value, so it holds every recipient still marked,
        // not only the ones passed in.
        val selected = selectedUsers.value.filter { it.isSelected }
        selectedRecipientsState.value = selected
        noRecipientsSelected.value = selected.isEmpty()
        val ids = selected.map { it.userId }
        // Looks up the thread for the class and exactly these user ids.
        viewModelScope.launch {
            createdThread.value = findChatThreadUseCase(classDetails.value.id, ids)
        }
    }

    /**
     * Each action is dispatched to a use case or a flow, mostly in viewModelScope. Any Action type
     * not listed here throws NoWhenBranchMatchedException.
     */
    fun handleAction(action: Action) {
        when (action) {
            is SendAction -> sendMessage(action.text)
            is AttachFileAction -> viewModelScope.launch(Dispatchers.IO) {
                // Runs on Dispatchers.IO, with the MIME type resolved from the file name.
                uploadAttachmentUseCase(action.uri, resolveMimeType(action.fileName))
            }
            is RemoveAttachmentAction -> viewModelScope.launch {
                deleteAttachmentUseCase(action.attachment)
            }
            is ResendMessageAction -> viewModelScope.launch {
                resendMessageUseCase(action.message)
            }
            DismissTranslateBanner -> viewModelScope.launch {
                setTranslateBannerDismissedUseCase()
            }
            is ToggleTranslationAction -> viewModelScope.launch {
                // Applies to the current thread, or to "" when none is set.
                setChatTranslationUseCase(currentThread.value?.id ?: "", action.enabled)
            }
            is SearchRecipientsAction -> viewModelScope.launch {
                searchQuery.value = action.query
            }
            is OpenAttachmentAction -> viewModelScope.launch {
                openAttachmentEvents.emit(action.attachment)
            }
            is ShowRecipientsAction -> viewModelScope.launch {
                recipientEvents.emit(Unit)
            }
            is ShowTranslateBannerAction -> viewModelScope.launch {
                // The use case's answer replaces the null or false state, and
                // showTranslateBannerState emits it.
                showTranslateBanner.value = showTranslateBannerUseCase()
            }
            is CancelAction -> viewModelScope.launch {
                navigationEvents.emit(Unit)
            }
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @OptIn(ExperimentalPagingApi::class)
    private suspend fun loadMessagesPager(): Flow<PagingData<MessageUI>> {
        // Used for both the remote and the local pages.
        val config = PagingConfig(pageSize = 20)
        val threadId = currentThread.value?.id ?: ""
        // A thread with no lastMessageReadAt gives 0.
        val lastReadAt = currentThread.value?.lastMessageReadAt.orZero()
        val repository = messagesThreadRepository
        val languageCode = getCurrentLocale().languageCode
        // Only request translated content when the thread has translation turned on.
        val translationLanguage = if (currentThread.value?.translateMessages == true) languageCode else null
        // The mediator fetches pages for this thread id, read mark and language into the
        // repository, and the Pager reads them back through messagesPagingSource.
        val mediator = MessagesRemoteMediator(repository, threadId, lastReadAt, translationLanguage)
        val pager = Pager(
            config = config,
            initialKey = null,
            remoteMediator = mediator,
            pagingSourceFactory = { messagesThreadRepository.messagesPagingSource() },
        )
        // cachedIn keeps the mapped pages in the caller's coroutine, so a new collector does not
        // trigger a reload, and the pager stops with that coroutine.
        return pager.flow
            .map { pagingData -> pagingData.map { uiMapper.toMessageUI(it) } }
            .cachedIn(CoroutineScope(currentCoroutineContext()))
    }

    /**
     * Each call builds a new StateFlow that starts eagerly in viewModelScope. It holds an empty
     * placeholder RoomsUser until the first real user arrives.
     */
    fun roomsUser(): StateFlow<RoomsUser> =
        getRoomsUser.observe().unwrap().stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            RoomsUser("", false, "", "", "", "", "", "", "", "", "", "", emptyList(), "", ""),
        )

    /**
     * Matches by userId, while updateRecipientSelection matches by equals. The list is copied so
     * the StateFlow sees a new value.
     */
    fun deselectRecipient(recipient: RecipientUI) {
        selectedUsers.value = selectedUsers.value.map { it.copy() }.map {
            if (it.userId == recipient.userId) {
                it.isSelected = false
            }
            it
        }

        val selected = selectedUsers.value.filter { it.isSelected }
        selectedRecipientsState.value = selected
        // While anyone is still selected, the thread for the remaining ids is looked up again.
        // When none are left, the screen changes to the new-thread state and sending is blocked,
        // but createdThread keeps its last value.
        if (selected.isNotEmpty()) {
            val ids = selected.map { it.userId }
            viewModelScope.launch {
                createdThread.value = findChatThreadUseCase(classDetails.value.id, ids)
            }
        } else {
            loadingState.value = LoadState.NewThread
            noRecipientsSelected.value = true
        }
    }

    /** Deletes a message that was not sent from the store. */
    fun deleteMessage(message: MessageUI) {
        // Removes the message by its deliveryId.
        viewModelScope.launch { messagesThreadRepository.deleteMessage(message.deliveryId) }
    }

    fun openMessage(message: MessageUI) {
        // Runs on Dispatchers.IO.
        viewModelScope.launch(Dispatchers.IO) {
            messagesThreadRepository.markMessageRead(message)
        }
    }

    /**
     * While isSendingMessage is true the text goes to the current thread, or to "" when none is
     * set. Otherwise a thread is created for the selected recipients first, and its id is used for
     * the send.
     * With nobody selected (noRecipientsSelected) nothing is sent.
     */
    fun sendMessage(text: String) {
        if (isSendingMessage.value) {
            viewModelScope.launch {
                sendMessageUseCase(currentThread.value?.id ?: "", text)
            }
        } else {
            // Returns before anything is launched, so the text is discarded.
            if (noRecipientsSelected.value) return
            viewModelScope.launch {
                // The new thread is built for the class and the selected recipients' userIds. Its
                // id, not currentThread, is used for this send.
                val thread = createChatThreadUseCase(classDetails.value.id, selectedRecipientsState.value.map { it.userId })
                createdThread.value = thread
                sendMessageUseCase(thread.id, text)
            }
        }
    }

    fun selectThread(thread: ThreadUI?) {
        // A null thread gives LoadState.NewThread, and a real thread moves from null to
        // LoadingThread. The translate banner is hidden until ShowTranslateBannerAction asks
        // again.
        loadingState.value = if (thread != null) null else LoadState.NewThread
        if (thread != null) {
            loadingState.value = LoadState.LoadingThread
            showTranslateBanner.value = false
            viewModelScope.launch {
                val loaded = getChatThreadUseCase(thread.id)
                // currentThread is set before updateThread, so observers of threadUpdates see a
                // thread that loadMessagesPager can already use.
                currentThread.value = loaded
                updateThread(loaded)
            }
        }
    }

    /**
     * The pager is built from currentThread at call time, so call this after the thread has
     * loaded.
     * The last call's collection stops first, so only the newest pager writes the messages.
     */
    fun reloadThread() {
        messagesJob?.cancel()
        messagesJob = viewModelScope.launch {
            // Each PagingData replaces the LiveData value on the main thread. Cancelling
            // messagesJob ends this collection and the pager's cachedIn scope together.
            loadMessagesPager().collect { messagesLiveData.value = it }
        }
    }

    /** Changes the content of the user's sent [message]. */
    fun editMessage(message: MessageUI, content: String) {
        // Failures are caught by runCatching and dropped, so a failed edit gives the caller no
        // signal.
        viewModelScope.launch { runCatching { messagesThreadRepository.editMessage(message.deliveryId, content) } }
    }

    /** Deletes the user's sent [message] at the server and from the thread. */
    fun deleteSentMessage(message: MessageUI) {
        viewModelScope.launch { runCatching { messagesThreadRepository.deleteSentMessage(message.deliveryId) } }
    }

    /** Reports [message] for [reason]; [done] runs once the backend keeps the report. */
    fun flagMessage(message: MessageUI, reason: String, done: () -> Unit) {
        // done runs only on success. A failed report is swallowed, and done is never called.
        viewModelScope.launch { runCatching { messagesThreadRepository.flagMessage(message.deliveryId, reason) }.onSuccess { done() } }
    }

    /** Resolves the report of [message], or with [resolved] false opens it again. */
    fun resolveFlag(message: MessageUI, resolved: Boolean) {
        // Failures are swallowed as in editMessage.
        viewModelScope.launch { runCatching { messagesThreadRepository.resolveFlag(message.deliveryId, resolved) } }
    }

    /** Takes a removed attachment off the message being written. */
    fun removeAttachment(attachment: AttachmentUI) {
        // Removes the first item equal to attachment, if any. A null list counts as empty, so the
        // result is never null.
        attachmentsState.value = attachmentsState.value.orEmpty() - attachment
    }
}
