/*
 * Holds the class-info screen's state: name, description, teachers and two loading flags as
 * LiveData, and the current class and ward name as StateFlows started eagerly in viewModelScope.
 * The init block collects the current class and, for each section with a non-empty id, logs a view
 * event, loads class info and then the teacher list, and maps whichever loads succeeded into the
 * LiveData. Which LiveData get written depends on which of the two loads succeeded, so the screen
 * can get teachers without a description.
 */
package app.classinfo

import analytics.Analytics
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.chat.messages.CombineTransform
import app.classes.selection.ClassSelectionViewModel
import app.dispatch.ClassInfoSource
import app.dispatch.DiskSource
import app.ui.BaseViewModel
import auth.GetAuthUser
import classes.ClassData
import classes.ClassSection
import classes.CurrentClassUseCase
import common.DataState
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locale.CurrentLocaleUseCase
import mapping.ClassInfoMapper
import model.Teacher
import N7.Outcome
import params.ClassSectionParams
import tracking.EventDestination
import util.isFailure
import util.toFlow
import ward.GetCurrentWardUseCase

@HiltViewModel
class ClassInfoViewModel
@Inject
constructor(
    private val analytics: Analytics,
    currentClassUseCase: CurrentClassUseCase,
    classesRepository: ClassSelectionViewModel,
    getCurrentWardUseCase: GetCurrentWardUseCase,
    getAuthUser: GetAuthUser,
    private val classInfoUseCase: ClassInfoSource,
    private val teachersListUseCase: app.dispatch.TeachersListUseCase,
    private val mapper: ClassInfoMapper,
    private val getCurrentLocale: CurrentLocaleUseCase,
) : BaseViewModel() {
    val className = MutableLiveData("")
    // Same object as className, not a read-only copy, so writes through either name reach the same
    // observers.
    val classNameState = className
    /** The class's description (HTML), once the class info has loaded. */
    val description = MutableLiveData<String>()
    // Eager start keeps the current class collected for the view model's whole life, even with no
    // UI subscriber.
    val classState: StateFlow<DataState<ClassSection>> =
        currentClassUseCase.repository.currentClass.stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            DataState(ClassSection(), false),
        )

    private val isLoading = MutableLiveData(false)
    val isLoadingState = isLoading
    val teachers = MutableLiveData<List<Teacher>>(emptyList())
    val teachersState = teachers
    // Stays an empty string until all three sources have emitted, since combine waits for one
    // value from each.
    val wardName: StateFlow<String?> =
        combine(
            getAuthUser
                .observe()
                .toFlow(),
            getCurrentWardUseCase.observe(),
            classesRepository.classDetailState,
            CombineTransform(4, 3, null),
        ).stateIn(
            viewModelScope,
            SharingStarted.Eagerly,
            "",
        )

    private val isRefreshing = MutableLiveData<Boolean>()
    val isRefreshingState = isRefreshing

    // Emits whether the current locale is something other than English.
    val classInfoFlow =
        flow {
            val result = getCurrentLocale.current().language != "en"
            emit(result)
        }

    init {
        viewModelScope.launch {
            // collectLatest cancels this block when a new class arrives, but the load below is
            // launched separately and is not cancelled with it.
            classState.collectLatest { state ->
                val section = state.data

                // Sections with an empty id are skipped entirely: no event, no flag changes, no
                // load.
                if (section.id.isNotEmpty()) {
                    val classSectionInfo = ClassSectionParams(section.roomId, section.buildingId)

                    // building_id is only added when non-empty, so a section with buildingId ""
                    // logs a map holding room_id alone.
                    val properties =
                        buildMap {
                            put("room_id", Bl.q_2.v0(section.roomId, ":"))
                            if (section.buildingId.isNotEmpty()) {
                                put("building_id", Bl.q_2.v0(section.buildingId, ":"))
                            }
                        }
                    analytics.tracker.logEvent("class_info_section_viewed", properties, EventDestination.DEFAULT)

                    isLoading.i(false)

                    isRefreshing.i(true)

                    viewModelScope.launch {
                        val classInfoDetail = classInfoUseCase.load()
                        // The loads run one after the other; the teacher list is requested only
                        // after class info returns.
                        val teachersListOutcome = teachersListUseCase.load()

                        // Both failed: only the flags are written, leaving name, description and
                        // teachers from any earlier load.
                        if (teachersListOutcome.isFailure() && classInfoDetail.isFailure()) {
                            isRefreshing.i(false)
                            isLoading.i(true)
                        } else {
                            // Class info failed but teachers loaded: the mapper gets null class
                            // data, and description is not written.
                            if (classInfoDetail.isFailure() && teachersListOutcome is Outcome.Success<*>) {
                                @Suppress("UNCHECKED_CAST")
                                val classDetailMapped =
                                    mapper.map(
                                        null,
                                        teachersListOutcome.data as List<Teacher>,
                                    )

                                className.i(classDetailMapped.name)
                                teachers.i(classDetailMapped.teachers)
                                isRefreshing.i(false)

                                isLoading.i(false)
                                return@launch
                            }

                            // Teachers failed but class info loaded: the mapper gets a null
                            // teacher list, and the name comes from name, not displayName.
                            if (classInfoDetail is Outcome.Success<*> && teachersListOutcome is Outcome.Failure) {
                                val classDetailMapped =
                                    mapper.map(classInfoDetail.data as ClassData, null)

                                className.i(classDetailMapped.name)
                                description.i(classDetailMapped.description)
                                teachers.i(classDetailMapped.teachers)
                                isRefreshing.i(false)

                                isLoading.i(false)
                                return@launch
                            }

                            // Otherwise both outcomes are cast to Success and mapped together.
                            @Suppress("UNCHECKED_CAST")
                            val classDetailMapped =
                                mapper.map(
                                    (classInfoDetail as Outcome.Success<*>).data as ClassData,
                                    (teachersListOutcome as Outcome.Success<*>).data as List<Teacher>,
                                )

                            // A non-empty displayName wins; with displayName "" and name "Biology
                            // 101" the shown name is "Biology 101".
                            className.i(
                                classDetailMapped.displayName.takeUnless { it.isEmpty() }
                                    ?: classDetailMapped.name,
                            )
                            description.i(classDetailMapped.description)
                            teachers.i(classDetailMapped.teachers)
                            isRefreshing.i(false)

                            isLoading.i(false)
                            return@launch
                        }
                    }
                }
            }
        }
    }
}
