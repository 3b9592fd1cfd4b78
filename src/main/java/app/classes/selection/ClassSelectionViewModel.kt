/*
 * Keeps a user's class list, the selected class with its settings and a tab menu, and exposes each
 * as a StateFlow. Classes are fetched per ward into a cache, and getClassesForWard publishes one
 * ward's list to classesState. Selecting a class looks it up in that list, fetches its settings,
 * publishes the merged details and stores the id under LAST_SELECTED_CLASS. The tabs depend on
 * flags, the class settings and the signed-in user's account, so they are rebuilt when a requested
 * section is missing or a new class is selected.
 */
package app.classes.selection

import bc.Section
import flags.RoomsFlags
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import result.Outcome
import result.ResultError
import result.ResultSuccess

class ClassSelectionViewModel(
    private val roomsRequestInterceptor: RoomsRequestInterceptor,
    private val classesApi: ClassesApi,
    private val classesMapper: ClassesMapper,
    private val appScope: CoroutineScope,
    private val flagManager: RoomsFlags,
    private val sharedPreferencesManager: DocumentDetailsViewModel,
    getAuthUser: GetAuthUser,
) : ClassSelectionActions {

    private val _classDetailState: MutableStateFlow<DataState<ClassDetails>> =
        MutableStateFlow(initialState)
    override val classDetailState: StateFlow<DataState<ClassDetails>> =
        _classDetailState.asStateFlow()

    private val _classesState: MutableStateFlow<List<ClassDetails>> =
        MutableStateFlow(emptyList())
    override val classesState: StateFlow<List<ClassDetails>> = _classesState.asStateFlow()

    /**
     * Ward id to mapped classes; only loadClasses writes it, and a failed load keeps the ward's
     * previous entry.
     */
    private val _classesByWard = LinkedHashMap<String, List<ClassDetails>>()

    val pendingClasses: StateFlow<Set<String>> =
        MutableStateFlow(emptySet())

    /**
     * Set by selectTab, defaulted to STREAMS by loadClassDetails when null, and cleared by reset.
     */
    var selectedTab: Section? = null

    /**
     * Collected eagerly in appScope but starts as null, so FORMS is left out of any tab list built
     * before the user arrives.
     */
    private val authUser: StateFlow<AuthUser?> =
        getAuthUser.invoke()
            .stateIn(
                scope = appScope,
                started = SharingStarted.Eagerly,
                initialValue = null,
            )

    /**
     * Built from whatever state exists at construction; selectTab rebuilds it only when a
     * requested section is missing from it.
     */
    private var tabs: ArrayList<RoomsSection> = buildTabs()

    private val _tabState: MutableStateFlow<RoomsSection?> =
        MutableStateFlow(null)
    override val readOnlyTabState: StateFlow<RoomsSection?> =
        _tabState.asStateFlow()

    init {
        // The class selected last opens again at start, once the user's classes have loaded.
        sharedPreferencesManager.getString(LAST_SELECTED_CLASS)?.let { id ->
            appScope.launch {
                // Must finish first: selectClassById only finds ids that are already in
                // classesState.
                loadClasses()
                selectClassById(id)
            }
        }
    }

    override fun reset() {
        _classDetailState.value = initialState
        _classesState.value = emptyList()
        roomsRequestInterceptor.classId = null
        roomsRequestInterceptor.wardId = null
        selectedTab = null
        // With a null tab, selectTab ends by publishing a LOGIN section, so after reset the tab
        // state holds LOGIN rather than null.
        selectTab(null)
    }

    /**
     * STREAMS, MESSAGES and CLASS_INFO are always present; the rest depend on flags and settings.
     * For example, if only the behavior flag and the behavior setting are on, the list is STREAMS,
     * MESSAGES, BEHAVIOR, CLASS_INFO.
     */
    private fun buildTabs(): ArrayList<RoomsSection> = arrayListOf<RoomsSection>().apply {
        add(RoomsSection(section = Section.STREAMS))
        add(RoomsSection(section = Section.MESSAGES))

        if (flagManager.isRoomsBehaviorSectionEnabled && classDetailState.value.value.settings.behavior) {
            add(RoomsSection(section = Section.BEHAVIOR))
        }

        if (flagManager.isRoomsFormsSectionEnabled && authUser.value?.currentAccount()?.isEnabled() == true) {
            add(RoomsSection(section = Section.FORMS))
        }

        // CLASSWORK needs the class setting on and the sunset flag off.
        if (
            classDetailState.value.value.settings.classwork &&
            !flagManager.isRoomsSunsetAssignmentsEnabled
        ) {
            add(RoomsSection(section = Section.CLASSWORK))
        }

        if (flagManager.isRoomsMaterialsNavEnabled &&
            classDetailState.value.value.settings.materials
        ) {
            add(RoomsSection(section = Section.MATERIALS))
        }

        add(RoomsSection(section = Section.CLASS_INFO))
    }

    /**
     * The tabs the current flags and the loaded class's settings allow, in menu order.
     */
    fun availableTabs(): List<RoomsSection> = buildTabs()

    /**
     * Call this function when trying to refresh the classes.
     */
    fun refreshClasses() {
        // Does nothing while the list is empty, for example before the first load or after reset.
        if (_classesState.value.isNotEmpty()) {
            appScope.launch {
                reloadClasses(this@ClassSelectionViewModel)
            }
        }
    }

    private suspend fun loadClassDetails(classDetails: ClassDetails): ResultState {
        if (classDetails.id.isEmpty()) {
            return ErrorState(ClassDetails())
        }
        val classId = classDetails.id
        if (classId.isEmpty()) {
            val newState = DataState(_classDetailState.value.value, isRefreshing = false)
            _classDetailState.update {
                newState
            }
            sharedPreferencesManager.putString(LAST_SELECTED_CLASS, _classDetailState.value.value.id)

            return Success(_classDetailState.value.value)
        }

        // The class must be in the current list; otherwise an error is returned and no state
        // changes.
        val classDetailFromList = _classesState.value.find { it.id == classId }
            ?: return ErrorState(ClassDetails())

        // Without a class id the settings are not fetched and all of them end up disabled.
        val classDetailResponse =
            if (classId.isEmpty()) {
                null
            } else {
                try {
                    classesApi.fetchSettings(classId = classId)
                } catch (ex: Exception) {
                    // A failed fetch returns before the tab, interceptor or detail state is
                    // touched.
                    return ErrorState(ClassDetails())
                }
            }

        if (selectedTab == null) {
            selectedTab = Section.STREAMS
        }

        roomsRequestInterceptor.classId = classId

        // Copies the list entry but takes settings from the fetched body; if the body or its
        // settings are null, all seven flags are false.
        val selectedClass =
            ClassDetails(
                tag = classDetailFromList.tag,
                name = classDetailFromList.name,
                id = classDetailFromList.id,
                sortOrder = classDetailFromList.sortOrder,
                teacher = classDetailFromList.teacher,
                streams = classDetailFromList.streams,
                settings =
                    ClassSettings(
                        documents = classDetailResponse?.body()?.settings?.isDocumentsEnabled ?: false,
                        messages = classDetailResponse?.body()?.settings?.isMessagesEnabled ?: false,
                        classInfo = classDetailResponse?.body()?.settings?.isClassInfoEnabled ?: false,
                        announcements =
                            classDetailResponse?.body()?.settings?.isAnnouncementsEnabled ?: false,
                        classwork = classDetailResponse?.body()?.settings?.isClassworkEnabled ?: false,
                        behavior = classDetailResponse?.body()?.settings?.isBehaviorEnabled ?: false,
                        materials = classDetailResponse?.body()?.settings?.isMaterialsEnabled ?: false,
                    ),
                code = classDetailFromList.code,
                description = classDetailFromList.description,
                buildingId = classDetailFromList.buildingId,
            )
        _classDetailState.update {
            DataState(selectedClass, isRefreshing = false)
        }

        sharedPreferencesManager.putString(LAST_SELECTED_CLASS, selectedClass.id)

        // The returned details are the list entry, so the fetched settings are only visible
        // through classDetailState.
        return Success(classDetailFromList)
    }

    override suspend fun selectClassById(id: String) : ResultState {
        // Stored before the lookup, so the id is kept even when the class is missing and an error
        // is returned.
        sharedPreferencesManager.putString(LAST_SELECTED_CLASS, id)
        val classToSelect = classesState.value.find { it.id == id } ?: return ErrorState(ClassDetails())
        val result = loadClassDetails(classToSelect)
        // This local list reflects the new class's settings but does not replace the tabs field.
        // If the current tab, or a null selectedTab, is not in it, the menu falls back to STREAMS.
        // For example, a BEHAVIOR tab is replaced when the new class has behavior off.
        val tabs = buildTabs()
        if (!tabs.any { it.section == selectedTab }) {
            selectTab(Section.STREAMS)
        }
        return result
    }

    override fun selectTab(tab: Section?) {
        // Asking again for the section already shown first sets the state to null, so the next
        // update is a change from null.
        if (_tabState.value?.section == tab) {
            _tabState.update { null }
        }
        if (tab != null) {
            val foundTab = tabs.firstOrNull { tab == it.section }
            if (foundTab == null) {
                tabs = buildTabs()
            }

            val newTab = tabs.firstOrNull { tab == it.section }
            if (newTab != null) {
                selectedTab = newTab.section
                _tabState.update { newTab }
                return
            }
        }
        // Reached for a null tab or a section missing even after the rebuild. The random UUID
        // makes each fallback value differ from the one before.
        _tabState.update { RoomsSection(id = UUID.randomUUID(), section = Section.LOGIN) }
    }

    /**
     * Loads the classes of ward [wardId] (empty for a user without wards) from the backend into the
     * class list; a failed call leaves the list as it was.
     */
    suspend fun loadClasses(wardId: String = ""): List<ClassDetails> {
        val response = try {
            classesApi.getClasses(wardId)
        } catch (ex: Exception) {
            // Any exception is treated like a failed response.
            null
        }
        // Only a successful response with a body replaces the cached list for this ward.
        response?.body()?.takeIf { response.isSuccessful }?.let { _classesByWard[wardId] = classesMapper.map(it) }
        // The ward's list is published whether or not the call succeeded: the cached list, or
        // empty if none was cached.
        return getClassesForWard(wardId)
    }

    override fun getClassesForWard(wardId: String): List<ClassDetails> {
        // A ward that was never loaded yields an empty list, which also clears classesState.
        _classesState.value = _classesByWard[wardId] ?: emptyList()
        return _classesByWard[wardId] ?: emptyList()
    }

    override suspend fun fetchClassSettings(id: String): Outcome<Any> {
        val response =
            try {
                classesApi.getClassSettings(id)
            } catch (ex: Exception) {
                // Exceptions and unsuccessful responses both become ErrorType.Unknown, and a
                // successful response with no body is ResultSuccess(Any()).
                return ResultError(ErrorType.Unknown)
            }
        return if (response.isSuccessful) {
            response.body()?.let {
                ResultSuccess(it)
            } ?: ResultSuccess(Any())
        } else {
            ResultError(ErrorType.Unknown)
        }
    }

    private companion object {
        const val LAST_SELECTED_CLASS = "last_selected_class"

        /**
         * Shared default for both construction and reset.
         */
        val initialState = DataState(ClassDetails())
    }
}
