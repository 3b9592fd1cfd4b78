/*
 * Backs the notification settings screen by turning use-case flows for schools, notification
 * groups, the device, locale, rooms, the auth user and the current school into LiveData, StateFlow
 * or plain flows for the screen to observe. It also offers calls that read or save groups and the
 * default school. All work it launches runs in viewModelScope, so it stops when the view model is
 * cleared. Construction launches SettingsInitializer once, and each createState call launches
 * SettingsStateLoader on the IO dispatcher. The loading and refreshing flags are changed only here
 * and are exposed read-only.
 */
package app.notifications.settings

import analytics.Analytics
import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import app.main.splash.GetSubscriptionsUseCase
import auth.GetAuthUser
import app.ui.BaseStateViewModel
import app.classes.selection.ClassSelectionViewModel
import clearinfo.ClearInfoDataUseCase
import app.main.splash.CurrentLocaleUseCase
import deviceapi.FetchDeviceBlock
import devicedata.NotificationDeviceRepository
import deviceflow.DeviceFlowMapper
import app.dispatchers.DispatchersProvider
import school.CombinedFeedUseCase
import flowmappers.AuthUserFlowMapper
import flows.wrapFlow
import groupsflow.GroupsFlowMapper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import locales.GetSupportedLocalesUseCase
import logout.LogoutUserUseCase
import app.mapper.AppMapper
import preferences.SharedPreferencesManager
import preferencesusecases.SetApplicationLocaleUseCase
import preferencesusecases.SetDefaultSchoolIdUseCase
import preferencesusecases.SetPreferredLanguageUseCase
import rooms.GetRoomsUserUseCase
import models.School
import schools.SchoolMapper
import selection.SelectionItem
import settingsdata.GetDefaultSchoolIdUseCase
import usecases.GetSchoolsUseCase

class NotificationsViewModel(
    val analytics: Analytics,
    private val localeAnalytics: Analytics,
    private val classesRepository: ClassSelectionViewModel,
    val mapper: AppMapper,
    private val schoolMapper: SchoolMapper,
    private val sharedPreferencesManager: SharedPreferencesManager,
    private val dispatchers: DispatchersProvider,
    getCurrentSchoolUseCase: CombinedFeedUseCase,
    getNotificationGroupsUseCase: GetSchoolsUseCase,
    getNotificationDeviceUseCase: com.google.gson.internal.e_2,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    private val getSchoolsUseCase: GetSchoolsUseCase,
    getDefaultSchoolIdUseCase: GetDefaultSchoolIdUseCase,
    private val getSupportedLocales: GetSupportedLocalesUseCase,
    private val getCurrentLocale: CurrentLocaleUseCase,
    private val clearInfoDataUseCase: ClearInfoDataUseCase,
    val setSchoolFavourite: GetDefaultSchoolIdUseCase,
    val setDefaultSchoolId: SetDefaultSchoolIdUseCase,
    getRoomsUser: GetRoomsUserUseCase,
    getAuthUserUseCase: GetAuthUser,
    val logoutUserUseCase: LogoutUserUseCase,
    val setPreferredLanguageUseCase: SetPreferredLanguageUseCase,
    val setApplicationLocaleUseCase: SetApplicationLocaleUseCase
) : BaseStateViewModel() {

    /**
     * Collection starts when this LiveData gets an active observer and stops a short delay after
     * the last one leaves; schoolOptions below calls getSchools() again for its own flow.
     */
    val schoolItems = wrapFlow(getSchoolsUseCase.getSchools()).asLiveData()

    /**
     * Starts false; outside code sees only the read-only loading view, so only this class can
     * change the flag.
     */
    private val mutableLoading = MutableStateFlow(false)
    val loading: StateFlow<Boolean> = mutableLoading

    private val mutableRefreshing = MutableStateFlow(false)
    val refreshing: StateFlow<Boolean> = mutableRefreshing

    val schoolOptions = SettingsFlowMapper(wrapFlow(getSchoolsUseCase.getSchools()), 1).asLiveData()

    /**
     * Eager sharing starts collecting at once in viewModelScope, and readers get false until the
     * mapped auth flow emits.
     */
    val authUserState = AuthUserFlowMapper(getAuthUserUseCase.observe(), 2)
        .stateIn(viewModelScope, SharingStarted.Eagerly, false)

    val roomsFlow = wrapFlow(getRoomsUser())

    val defaultSchoolId = h2.s0_2.b(
        getDefaultSchoolIdUseCase().asLiveData(),
        SettingsLiveDataMapper(this, 0)
    )

    val notificationGroups = h2.s0_2.a(
        GroupsFlowMapper(wrapFlow(getNotificationGroupsUseCase.getNotificationGroups()), this, 14).asLiveData(),
        SettingsLiveDataMapper(this, 1)
    )

    // The device is fetched from the repository's remote data source.
    val deviceState = SettingsFlowMapper(
        wrapFlow(
            Ll.k_2(
                6,
                DeviceFlowMapper(
                    flow(FetchDeviceBlock((getNotificationDeviceUseCase.B as NotificationDeviceRepository).remoteDataSource)),
                    2
                )
            )
        ),
        2
    ).asLiveData()

    /**
     * The flow builder runs a fresh LocaleFlowBlock each time the LiveData starts collecting, so
     * the locale is read again after each restart.
     */
    val localeState = flow(LocaleFlowBlock(this)).asLiveData()

    val currentSchool = CurrentSchoolFlowMapper(getCurrentSchoolUseCase(), 0).asLiveData()

    /** The device registration that the stored-device collector observes. */
    val deviceRepository: NotificationDeviceRepository =
        getNotificationDeviceUseCase.B as NotificationDeviceRepository

    /** Whether the stored device receives notifications. */
    val deviceNotificationsEnabled = MutableStateFlow(false)

    /** The latest notification groups, kept as the groups flow passes them on. */
    var latestGroups: List<SelectionItem> = emptyList()

    /**
     * The constructor parameter is not a property, so this keeps the use case for loadGroups and
     * saveGroups after construction.
     */
    private val notificationGroupsSource = getNotificationGroupsUseCase

    val subscriptionsState = SubscriptionsState()

    /** The notification groups, with the followed ones marked selected. */
    suspend fun loadGroups(): List<SelectionItem> =
        notificationGroupsSource.getNotificationGroups().firstOrNull() ?: latestGroups

    /** The options the groups dialog lists: the groups themselves. */
    fun loadGroupOptions(groups: List<SelectionItem>): List<SelectionItem> = groups

    /** Follows exactly the [selected] groups. */
    fun saveGroups(selected: List<SelectionItem>) {
        // Only the ids are sent. The call returns before saving finishes, so the caller learns of
        // neither completion nor failure.
        viewModelScope.launch { notificationGroupsSource.saveNotificationGroups(selected.map { it.id }) }
    }

    init {
        // Property initializers and init blocks run in source order, so everything declared above
        // is set before this launch, while loadPreferences and notificationPreferences below are
        // assigned only afterwards.
        viewModelScope.launch(block = SettingsInitializer(this))
    }

    // Starts loading the settings on the IO dispatcher and begins in the loading state.
    override fun createState(): NotificationTimeZoneState {
        // createState returns without waiting for this loader.
        viewModelScope.launch(dispatchers.io, block = SettingsStateLoader(this))
        return NotificationTimeZoneState(true, null, null)
    }

    /**
     * Suspends until the locale use case answers and keeps only its tag.
     */
    suspend fun getCurrentLocaleInfo() = getCurrentLocale.invoke().localeTag

    /**
     * Reads the LiveData's current value once without observing it; before any value exists it
     * returns an empty array, and two schools give two items of name and id in the same order.
     */
    fun toSchoolItems(schools: LiveData<List<School>>): Array<SelectionItem> {
        return (schools.value?.map { school ->
            schoolMapper.toSelectionItem(school.name, school.id)
        } ?: emptyList()).toTypedArray()
    }

    /** Reads the user's notification preferences, null when they can't be read; the app graph sets it. */
    var loadPreferences: suspend () -> notifications.PreferencesState? = { null }

    /** The user's notification preferences, read anew for each collector. */
    val notificationPreferences = flow { emit(loadPreferences()) }

    /** Makes the school of [schoolId] the default school. */
    fun setDefaultSchool(schoolId: Long) {
        // Returns at once; the default is stored later in viewModelScope, so clearing the view
        // model first cancels it.
        viewModelScope.launch { SetDefaultSchoolCoroutine(this@NotificationsViewModel, schoolId).run() }
    }
}
