/*
 * Serves a notification center screen that shows announcements and message threads as paged flows.
 * Both flows are rebuilt whenever activityFilter changes and are cached in viewModelScope. On
 * creation it reads optional announcement and chat thread ids from the saved state, builds
 * navigation arguments from them and, when an id is present, fetches that item by id. Choosing an
 * item writes a DTO into announcementDialogState or messageThreadState and then refreshes the
 * unread count. The track methods log a viewed event built from the current filter and a page
 * counter.
 */
package notificationcenter.ui.viewmodel

import activityfilter.ActivityFilter
import analyticsevents.FeedFilter
import analyticsevents.ViewedEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.map
import announcementdetails.AnnouncementArgs
import badges.BadgesNotifier
import chatthread.ChatThreadArgs
import com.branelor.chat.ui.models.ThreadUI
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.MessageUI
import com.google.android.gms.internal.measurement.I1_2
import extensions.orZero
import feed.CombinedFeedUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import loading.LoadingState
import locale.CurrentLocaleUseCase
import app.ui.UiHelpers
import notificationanalytics.Analytics
import participants.Participant
import tracking.NoProperties
import unreadcount.RefreshUnreadCountUseCase
import usecases.GetNotificationCenterByIdUseCase
import wards.GetCurrentWardUseCase
import streams.badges

/**
 * Two parameters share the GetNotificationCenterByIdUseCase type: chat threads are looked up
 * through getNotificationCenterMessageByIdUseCase and announcements through
 * getNotificationCenterAnnouncementById.
 */
class MessagesViewModel(
    savedStateHandle: SavedStateHandle,
    private val notificationCenterMessagesDataSourceFactory: I1_2,
    private val notificationCenterAnnouncementDataSourceFactory: NotificationCenterAnnouncementDataSourceFactory,
    private val getCurrentWardUseCase: GetCurrentWardUseCase,
    private val setCurrentWardUseCase: CurrentLocaleUseCase,
    badgesNotifier: BadgesNotifier,
    private val analytics: Analytics,
    private val mapper: UiHelpers,
    private val getNotificationCenterMessageByIdUseCase: GetNotificationCenterByIdUseCase,
    private val getNotificationCenterAnnouncementById: GetNotificationCenterByIdUseCase,
    private val refreshNotificationCenterUnreadCount: RefreshUnreadCountUseCase,
    /** The unread count, as refreshNotificationCenterUnreadCount last loaded it. */
    val unreadCount: kotlinx.coroutines.flow.StateFlow<Int> = MutableStateFlow(0),
) : ViewModel() {

    /**
     * Assigned once in init; its id and uiSource are null when the matching saved-state keys are
     * absent.
     */
    val announcementArgs: AnnouncementArgs
    val chatArgs: ChatThreadArgs

    /**
     * Page numbers reported in the viewed analytics events.
     */
    private var announcementPage = 0
    private var messagePage = 0
    private var threadPage = 0

    /**
     * Holds the last announcement passed to showAnnouncement, or null before any.
     */
    val announcementDialogState = MutableStateFlow<ShowAnnouncementDTO?>(null)

    /**
     * Holds the last thread passed to showMessageThread, or null before any.
     */
    val messageThreadState = MutableStateFlow<ShowMessageThreadDTO?>(null)

    /**
     * Drives both paged flows: each new value replaces the current paging flow with one built for
     * that filter.
     */
    val activityFilter: MutableStateFlow<ActivityFilter> =
        MutableStateFlow(ActivityFilter.ACTIVITY_FILTER_UNSPECIFIED)

    var query: String = ""

    var scrollOffset: Int = 0

    /**
     * Passed as mutable flows into the paging source calls, each starting at LoadingState(0,
     * false).
     */
    private val announcementsLoadingState = MutableStateFlow(LoadingState(0, false))
    private val messagesLoadingState = MutableStateFlow(LoadingState(0, false))

    /**
     * flatMapLatest drops the previous filter's paging flow, map converts each item to
     * AnnouncementUI inside PagingData, and cachedIn comes last so the converted pages are shared
     * and outlive collector restarts.
     */
    private val announcementsFlow: Flow<PagingData<AnnouncementUI>> =
        activityFilter.flatMapLatest { filter ->
            notificationCenterAnnouncementDataSourceFactory(
                filter,
                "",
                announcementsLoadingState
            )
                .flow
        }.map { pagingData ->
            pagingData.map { announcementsDTO ->
                announcementsDTO.mapToAnnouncementUI()
            }
        }.cachedIn(viewModelScope)

    /** The announcements' pages, as the Announcements tab lists them. */
    val announcements: Flow<PagingData<AnnouncementUI>> get() = announcementsFlow

    /**
     * Same pipeline as announcementsFlow, built from the I1_2 factory and converting items with
     * mapToMessageUI.
     */
    val messagesFlow: Flow<PagingData<MessageUI>> =
        activityFilter.flatMapLatest { filter ->
            notificationCenterMessagesDataSourceFactory(
                filter,
                "",
                messagesLoadingState
            )
                .flow
        }.map { pagingData ->
            pagingData.map { messagesDTO ->
                messagesDTO.mapToMessageUI()
            }
        }.cachedIn(viewModelScope)

    init {
        val announcementId =
            if (savedStateHandle.contains("announcementId")) savedStateHandle.get<String>("announcementId") else null
        // Announcement and chat arguments both read the same uiSource key, so they always carry
        // the same value.
        val announcementUiSource =
            if (savedStateHandle.contains("uiSource")) savedStateHandle.get<String>("uiSource") else null
        val announcementNavArgs = AnnouncementArgs(announcementId, announcementUiSource)
        // The fetch runs in the background; construction does not wait for it.
        if (announcementId != null) {
            viewModelScope.launch {
                getNotificationCenterAnnouncementById(announcementId)
            }
        }
        // A val without an initializer, so it must be assigned exactly once in init.
        announcementArgs = announcementNavArgs

        val chatThreadId =
            if (savedStateHandle.contains("chatThreadId")) savedStateHandle.get<String>("chatThreadId") else null
        val chatUiSource =
            if (savedStateHandle.contains("uiSource")) savedStateHandle.get<String>("uiSource") else null
        val chatNavArgs = ChatThreadArgs(chatThreadId, chatUiSource)
        // Only a present chat thread id starts a background fetch.
        if (chatThreadId != null) {
            viewModelScope.launch {
                getNotificationCenterMessageByIdUseCase(chatThreadId)
            }
        }
        chatArgs = chatNavArgs

        // New badges and each filter (the first at start) load the unread count again.
        badgesNotifier.badges.onEach { badge ->
            refreshNotificationCenterUnreadCount()
        }.launchIn(viewModelScope)

        activityFilter.onEach { filter ->
            refreshNotificationCenterUnreadCount()
        }.launchIn(viewModelScope)
    }

    /**
     * wardsNames joins full names with commas, so wards named "A" and "B" give "A,B"; with no
     * wards firstWardId is an empty string.
     */
    fun showAnnouncement(item: AnnouncementUI, uiSource: String) {
        announcementDialogState.value =
            ShowAnnouncementDTO(
                announcementUI = item,
                wardsNames = item.wards.joinToString(",") { it.fullName },
                firstWardId = item.wards.firstOrNull()?.userId.orEmpty(),
                uiSource = uiSource,
            )

        // Runs after the dialog state is set and is not awaited.
        viewModelScope.launch {
            refreshNotificationCenterUnreadCount()
        }
    }

    fun showMessageThread(item: MessageUI) {
        messageThreadState.value = ShowMessageThreadDTO(
            threadUI = ThreadUI(
                chatThreadId = item.chatThreadId,
                threadParticipants = item.threadParticipants.map {
                    // Every participant is rebuilt with unreadCount 0, whatever the source value.
                    Participant(
                        userId = it.userId,
                        firstName = it.firstName,
                        lastName = it.lastName,
                        unreadCount = 0
                    )
                },
                currentWardFirstName = item.wards.firstOrNull()?.firstName.orEmpty(),
                participantCount = item.threadParticipants.size,
                className = item.className,
                senderFirstName = item.author.firstName,
                hasUnreadMessages = item.unreadCount.orZero() > 0
            ),
            wardId = item.wards.firstOrNull()?.userId.orEmpty()
        )

        // Refreshes the unread count in the background after the thread state is published.
        viewModelScope.launch {
            refreshNotificationCenterUnreadCount()
        }
    }

    fun trackAnnouncementsViewed() {
        // Filters are matched by their position in ActivityFilter
        val filter = when (activityFilter.value.ordinal) {
            // Any other ordinal falls back to ALL_ANNOUNCEMENTS; for example, ordinal 2 logs the
            // all-announcements filter.
            0 -> FeedFilter.ALL_ANNOUNCEMENTS
            1 -> FeedFilter.UNREAD_ANNOUNCEMENTS
            else -> FeedFilter.ALL_ANNOUNCEMENTS
        }

        // Sends the chosen filter and announcementPage as event parameters, with no extra
        // properties.
        analytics.tracker.logEvent(
            eventName = "global_announcements_viewed",
            param = ViewedEvent(filter, announcementPage).toMap(),
            properties = NoProperties,
        )
    }

    fun trackMessagesViewed() {
        // Filters are matched by their position in ActivityFilter
        val filter = when (activityFilter.value.ordinal) {
            // As with announcements, ordinals above 1 fall back to ALL_MESSAGES.
            0 -> FeedFilter.ALL_MESSAGES
            1 -> FeedFilter.UNREAD_MESSAGES
            else -> FeedFilter.ALL_MESSAGES
        }

        // Sends the chosen filter and messagePage, with no extra properties.
        analytics.tracker.logEvent(
            eventName = "global_messages_viewed",
            param = ViewedEvent(filter, messagePage).toMap(),
            properties = NoProperties,
        )
    }
}
