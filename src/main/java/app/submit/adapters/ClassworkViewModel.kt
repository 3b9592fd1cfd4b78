/*
 * Backs the classwork list screen. Assignments are paged from factory-built sources. The signed-in
 * user and a combined subtitle are exposed as eagerly started state flows, and badge updates are
 * relayed into a LiveData event stream. The init block reads the class detail state and starts
 * badge updates when the view model is built.
 */
package app.submit.adapters

import Ll.Y_2
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import assignmentsources.AssignmentsDataSourceFactory
import authusers.GetAuthUser
import badges.BadgesNotifier
import app.classes.selection.ClassSelectionViewModel
import app.ui.NavigationViewModel
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import results.mapData
import streams.ClassworkFilter
import streamtypes.StreamType
import wardusecases.GetCurrentWardUseCase

class ClassworkViewModel(
    getAuthUser: GetAuthUser,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    private val classesRepository: ClassSelectionViewModel,
    private val assignmentsDataSourceFactory: AssignmentsDataSourceFactory,
    private val badgesNotifier: BadgesNotifier
) : NavigationViewModel() {

    /**
     * Index into filters; it starts at 0, the created filter.
     */
    var selectedFilterIndex = 0

    /** The selected tab, which is the index of its filter in filters. */
    var selectedTabPosition: Int by this::selectedFilterIndex

    /** The factory of the list's paging sources; the tabs set its filter. */
    val pagingSourceFactory: AssignmentsDataSourceFactory get() = assignmentsDataSourceFactory

    /** The class selection, under the name LambdaSwitchAction reads it by. */
    val classState: ClassSelectionViewModel get() = classesRepository

    /** The badges notifier, under the name LambdaSwitchAction reads it by. */
    val channelSubscriber: BadgesNotifier get() = badgesNotifier

    init {
        // The pager's sources are made for this view model (LambdaSwitchAction kind 6).
        assignmentsDataSourceFactory.viewModel = this
    }

    /**
     * Each refresh asks the factory for a new source, because a PagingSource cannot be reused
     * after invalidation. cachedIn keeps loaded pages for new collectors while viewModelScope
     * lives.
     */
    val pagedAssignments = Pager(
        config = PagingConfig(
            pageSize = 20,
            initialLoadSize = 20,
            enablePlaceholders = false
        ),
        pagingSourceFactory = { assignmentsDataSourceFactory.create() }
    ).flow.cachedIn(viewModelScope)

    /**
     * Readers see null until the first auth outcome has been mapped.
     */
    val user = mapData(getAuthUser.observe())
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    val filters = arrayOf(ClassworkFilter.FILTER_CREATED, ClassworkFilter.FILTER_SUBMITTED)

    private val events = MediatorLiveData<Any?>()

    val classworkEvents: MediatorLiveData<Any?> = events

    /**
     * combine emits only after all three sources have emitted once, so the value stays empty until
     * then.
     */
    val screenSubTitle: StateFlow<String> = combine(
        getAuthUser.observe(),
        getCurrentWardUseCase(),
        classesRepository.classDetailState
    ) { user, currentWard, selectedClass ->
        FeatureSubtitleFunction().invoke(user, currentWard, selectedClass)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, "")

    init {
        // The class id is read once at construction, so badges follow the class selected at that
        // moment.
        val currentClass = classesRepository.classDetailState.value.data.id
        val streamType = StreamType.STREAM

        badgesNotifier.update(
            currentClass,
            "classwork", viewModelScope
        )

        // Each badge state is copied into events, which classworkEvents exposes to observers.
        classworkEvents.addSource(badgesNotifier.badgeState.asLiveData(), Observer { events.value = it })
    }

    val selectedClass = SelectedClassFlow(Y_2(classesRepository.classDetailState, 0), 0).asLiveData()
}
