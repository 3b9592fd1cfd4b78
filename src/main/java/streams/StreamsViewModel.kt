/*
 * Backs the stream screen by combining a paged post flow, a badge count, the selected class,
 * locale and header state, and a shared flow of per-item events. The constructor wires its
 * observers in declaration order. The badge observation is keyed to the class selected at
 * construction, and every selection change invokes the replaceable onRefreshAction. Collaborators
 * such as the translate collector emit into eventFlow, and the UI collects events.
 */
package streams

import analytics.Analytics
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.work.WorkManager
import auth.GetAuthUser
import badges.BadgesNotifier
import app.classes.selection.ClassDetails
import app.classes.selection.ClassSelectionViewModel
import app.classes.selection.DataState
import common.TranslatePostUseCase
import counters.CountedItem
import datasource.StreamsDataSourceFactory
import repository.DocumentRepository
import events.StreamItemEvent
import flags.RoomsFlags
import java.util.HashSet
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.CurrentLocaleUseCase
import model.HeaderItem
import model.PendingItem
import model.StreamFilter
import N7.SuccessOutcome
import app.ui.NavigationViewModel
import ward.GetCurrentWardUseCase

class StreamsViewModel(
    val streamsDataSourceFactory: StreamsDataSourceFactory,
    val classesRepository: ClassSelectionViewModel,
    val badgesNotifier: BadgesNotifier,
    val appRepository: AppRepository,
    val workManager: WorkManager,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val translatePostUseCase: TranslatePostUseCase,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getAuthUser: GetAuthUser,
    getCurrentLocale: CurrentLocaleUseCase,
    getDefaultLocaleUseCase: DocumentRepository,
    val savedStateHandle: SavedStateHandle,
    val flagManager: RoomsFlags,
    val analytics: Analytics,
    val permissionStore: PermissionStore
): NavigationViewModel() {

    var selectedFilterIndex: Int = 0

    val appState = appRepository.state

    /**
     * Created with no replay and no buffer, so an event emitted while nothing is collecting is
     * dropped, and emit suspends until current subscribers take it.
     */
    val eventFlow = MutableSharedFlow<StreamItemEvent>()
    val events = eventFlow.asSharedFlow()

    /**
     * Defaults to a no-op, so class changes before the UI assigns a handler have no effect.
     */
    var onRefreshAction: (Any?) -> Unit = {}

    /**
     * Pages of 20 with a first load of 20 and no placeholders. The factory builds a fresh paging
     * source for each new generation, and cachedIn keeps loaded pages for new collectors while
     * viewModelScope lives.
     */
    val pagingFlow = Pager(
        config = PagingConfig(
            pageSize = 20,
            enablePlaceholders = false,
            initialLoadSize = 20
        ),
        initialKey = null,
        pagingSourceFactory = {
            streamsDataSourceFactory.create()
        }).flow.cachedIn(viewModelScope)

    private val _badgeCount = MediatorLiveData<CountedItem>()
    val badgeCount: LiveData<CountedItem> = _badgeCount

    val pendingItem = HashSet<PendingItem>()

    /**
     * A cold flow: each collection builds a new checker and emits a single value.
     */
    val localeFlow = flow<Boolean> {
        StreamLocaleChecker(getCurrentLocale, getDefaultLocaleUseCase).collect(this)
    }

    val classesFlow = MutableStateFlow(DataState(ClassDetails()))
    /**
     * The same instance as classesFlow, not a copy, so writes through either name are seen by
     * both.
     */
    val selectedClassesFlow = classesFlow

    /**
     * Null when the saved state has no "announcementId" entry. Reassigning this var does not write
     * back to the handle.
     */
    var announcementId: String? = savedStateHandle["announcementId"]

    /**
     * Init blocks and property initializers run in declaration order, so this block may only use
     * properties declared above it.
     */
    init {
        // The class id is read once, at construction, so the badge observation stays tied to the
        // class selected at that moment.
        val classId = classesRepository.classDetailState.value.value.id
        badgesNotifier.observe(classId, "stream", viewModelScope)
        // MediatorLiveData forwards badge counts only while it has an active observer.
        _badgeCount.addSource(badgesNotifier.badges.asLiveData()) { count ->
            _badgeCount.value = count
        }
        // Each emitted selection is passed to whatever onRefreshAction holds at that time.
        classesRepository.classDetailState
            .onEach { onRefreshAction(it) }
            .launchIn(viewModelScope)
        viewModelScope.launch {
            canPost()
        }
    }

    private val isLoadingFlow = MutableStateFlow(false)

    val isLoading: StateFlow<Boolean> = isLoadingFlow

    val selectedTabPosition = MutableLiveData(0)

    val postTypes = arrayOf(StreamFilter.ALL_POSTS, StreamFilter.ANNOUNCEMENTS, StreamFilter.CLASSWORK)

    /**
     * Built from selectedFilterIndex at construction, which is 0 and so gives ALL_POSTS. Later
     * changes to the index do not update this LiveData.
     */
    val selectedFilterLiveData = MutableLiveData(postTypes[selectedFilterIndex])
    val selectedFilter = selectedFilterLiveData

    /**
     * Only the ward is used. Auth user and class emissions just trigger a recomputation, and a
     * null ward produces an empty string. The flow starts eagerly with an empty string.
     */
    val headerText = combine(
        getAuthUser.observe(),
        getCurrentWardUseCase(),
        classesRepository.classDetailState
    ) { _, ward, _ ->
        ward?.toString() ?: ""
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    /**
     * Every class-list emission clears the loading flag.
     */
    val classesLiveData = classesRepository.classesState
        .onEach { isLoadingFlow.value = false }
        .asLiveData()

    /**
     * Stays null until the first auth user is observed.
     */
    val authUser = getAuthUser.observe()
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    suspend fun canPost(): Boolean {
        val subOutcome = getSubscriptionsUseCase()
        var result = false

        // Any outcome other than success leaves the result false.
        if (subOutcome is SuccessOutcome) {
            subOutcome.let {
                val canPost = subOutcome.data
                // Posting is allowed only when neither the posting status nor the account status
                // is restricted. For example, an unrestricted posting status with a restricted
                // account gives false.
                result = !(canPost.postingStatus.isRestricted || canPost.accountStatus.isRestricted)
            }
        }

        return result
    }

    // Remembers an item for a position once; positions already pending are ignored.
    fun addPendingItem(position: Int, holder: HeaderItem?) {
        // A null holder adds nothing, and duplicates are judged by position alone, so a different
        // item for a position that is already pending is dropped.
        holder?.let { item ->
            if (pendingItem.isEmpty() || !(pendingItem.any { it.position == position })) {
                pendingItem.add(PendingItem(position, item))
            }
        }
    }

    /** The first visible position of the list, kept for when the list is shown again. */
    val scrollState = MutableStateFlow(0)

    private val permissionResults = MutableSharedFlow<Boolean>()

    /** The results of the notification permission request: true when it was granted. */
    val permissionEvents: SharedFlow<Boolean> = permissionResults.asSharedFlow()

    private val permissionDismissed = MutableStateFlow(false)

    /** Whether the user closed the notification prompt with "not now". */
    val isPermissionDismissed: StateFlow<Boolean> = permissionDismissed.asStateFlow()

    /** Notifications need a runtime permission from Android 13 on; before that there is nothing to ask. */
    fun shouldAskNotificationPermission(): Boolean =
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU

    fun onNotificationPermissionResult(granted: Boolean) {
        viewModelScope.launch { permissionResults.emit(granted) }
    }

    fun dismissPermissionPrompt() {
        permissionDismissed.value = true
    }

    /** The names under which the stream's tab bar reads the tabs, the class and the list state. */
    val listTypes get() = postTypes
    val selectedListType get() = selectedFilter
    val pagingSourceFactory get() = streamsDataSourceFactory
    val classSelectionViewModel get() = classesRepository
    val items get() = pendingItem
}
