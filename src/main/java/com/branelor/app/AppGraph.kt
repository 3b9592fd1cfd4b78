package com.branelor.app

import android.content.Context
import android.content.SharedPreferences
import androidx.lifecycle.SavedStateHandle
import app.classes.selection.ClassSelectionViewModel
import classes.CurrentClassUseCase
import app.classes.selection.ClassesApi
import app.classes.selection.ClassesMapper
import app.classes.selection.DocumentDetailsViewModel
import app.classes.selection.GetAuthUser
import app.classes.selection.RoomsRequestInterceptor
import app.auth.api.AuthApi
import app.auth.remote.AuthRemoteDataSource
import android.app.Application
import app.actions.SyncController
import app.analytics.Analytics
import app.network.ResponseHandler
import app.util.CountryPickerState
import app.util.callingCodes
import com.branelor.auth.login.ui.adapters.CountryCode
import app.login.SaveAuthInfoUseCase
import app.result.ResultError
import app.result.ResultSuccess
import app.result.UnknownError
import app.util.LoginViewModel
import N7.FailureOutcome
import N7.SuccessOutcome
import com.launchdarkly.sdk.android.LDClient
import analyticsservice.LocalAnalytics
import app.mapper.ValueFactory
import kotlinx.coroutines.sync.Mutex
import app.main.sections.SectionViewModel
import app.main.sections.SplashViewModel
import app.main.splash.ChatStateRepository
import app.main.splash.CurrentLocaleUseCase
import app.main.splash.CurrentSectionRepository
import app.main.splash.GetSubscriptionsUseCase
import app.main.splash.Messenger
import app.main.splash.RoomsSessionApi
import app.main.splash.SectionSelector
import app.main.splash.SectionsApi
import app.main.splash.SectionsRepository
import app.main.splash.StartupRepository
import app.main.splash.SubmitRepository
import app.schools.api.SchoolsApi
import app.schools.usecase.GetSchoolsUseCase
import badges.BadgesNotifier
import com.branelor.spartanburgsc.R
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import flags.RoomsFlags
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.flowOf
import localsource.LocalDataStore
import preferences.SharedPreferencesManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import remotesource.RemoteDataSource
import remotesource.RemoteSettingsApi
import retrofit2.converter.gson.GsonConverterFactory
import com.branelor.core.ui.PushNotificationPermission
import com.branelor.media.combined.feed.ui.CombinedFeedViewModel
import com.onesignal.OneSignal
import feed.CombinedFeedApi
import feed.CombinedFeedRepository
import streams.PermissionStore
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.transformLatest
import livefeed.LiveFeedApi
import livefeed.LiveFeedDataSourceFactory
import livefeed.LiveFeedRepository
import livefeed.LiveFeedViewModel
import livefeedui.LiveFeedMapper
import repository.DocumentRepository
import tracking.EventTracker
import analytics.Analytics as FeedAnalytics

/**
 * The singletons that the start needs; the app component (app.di.AppServiceLocator) holds them
 * and builds the splash and section view models from them. The backends' addresses are settings (SharedPrefs:
 * base_url for the school backend, rooms_url for rooms); app_update_source "fake" swaps Play's
 * update service for its local fake.
 */
class AppGraph(context: Context) {
    val preferences: SharedPreferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    // Calls carry the saved access token once the user has signed in.
    val httpClient = OkHttpClient.Builder().addInterceptor { chain ->
        val token = preferences.getString("access_token", null)
        chain.proceed(if (token == null) chain.request() else chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }.build()

    private fun retrofit(key: String, default: String, client: OkHttpClient = httpClient): Retrofit = Retrofit.Builder()
        .baseUrl(preferences.getString(key, null)?.takeIf { it.isNotEmpty() } ?: default)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()

    val remoteClient by lazy { retrofit("base_url", "https://api.example/") }
    /** The class and ward that the rooms calls are made for, which the class selection sets. */
    val roomsRequestInterceptor = RoomsRequestInterceptor()
    val roomsClient by lazy { retrofit("rooms_url", "https://rooms.example/", httpClient.newBuilder().addInterceptor(roomsRequestInterceptor).build()) }

    private val authApi by lazy { remoteClient.create(AuthApi::class.java) }
    private val roomsSessionApi by lazy { roomsClient.create(RoomsSessionApi::class.java) }
    val submitRepository by lazy { SubmitRepository(roomsSessionApi) }
    val startupRepository by lazy {
        StartupRepository(
            authRemoteDataSource,
            context.resources.getInteger(R.integer.app_id),
            submitRepository,
            flags.RemoteSettingsSync(localDataStore, roomsFlags.remote),
            context.packageManager.getPackageInfo(context.packageName, 0).longVersionCode.toInt(),
        )
    }

    /** The rooms user: signed in to the rooms, with forms when the rooms session says so. */
    private val roomsUser = GetAuthUser {
        submitRepository.flow().map { if (it.isSignedIn == true) app.classes.selection.AuthUser(app.classes.selection.UserAccount(it.formsEnabled)) else null }
    }
    private val schoolsApi by lazy { remoteClient.create(SchoolsApi::class.java) }
    val getSchoolsUseCase by lazy { GetSchoolsUseCase(schoolsApi, startupRepository) }
    val messenger = Messenger()
    private val getSubscriptionsUseCase by lazy { GetSubscriptionsUseCase(authRemoteDataSource, startupRepository) }
    val badgesNotifier by lazy { BadgesNotifier(roomsSessionApi, Dispatchers.IO) }
    val chatStateRepository by lazy { ChatStateRepository(roomsSessionApi) }
    val sectionsRepository by lazy { SectionsRepository(remoteClient.create(SectionsApi::class.java), startupRepository) }
    val currentSectionRepository = CurrentSectionRepository()

    private val appScope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
    val localDataStore = LocalDataStore()
    val roomsFlags by lazy { RoomsFlags(localDataStore, RemoteDataSource(remoteClient.create(RemoteSettingsApi::class.java))) }

    /** The rooms class and tab selection, shared by the screens. */
    val classes by lazy {
        ClassSelectionViewModel(
            roomsRequestInterceptor,
            roomsClient.create(ClassesApi::class.java),
            ClassesMapper(),
            appScope,
            roomsFlags,
            DocumentDetailsViewModel(preferences),
            roomsUser,
        )
    }

    /** The account backend (tokens, devices, settings, contacts, profile, terms of use). */
    val authRemoteDataSource by lazy { AuthRemoteDataSource(authApi, ValueFactory(), Mutex(), Mutex()) }

    val appUpdateManager: AppUpdateManager by lazy {
        if (preferences.getString("app_update_source", null) == "fake") FakeAppUpdateManager(context)
        else AppUpdateManagerFactory.create(context)
    }

    fun splashViewModel(handle: SavedStateHandle) = SplashViewModel(
        handle,
        startupRepository,
        getSubscriptionsUseCase,
        getSchoolsUseCase,
        submitRepository,
        messenger,
        CurrentLocaleUseCase(),
        badgesNotifier,
        classes,
        chatStateRepository,
    )

    /** Saves the tokens of a sign-in in the settings, where the calls' interceptor reads them. */
    val saveAuthInfoUseCase = SaveAuthInfoUseCase { info ->
        preferences.edit().putString("access_token", info.accessToken).putString("refresh_token", info.refreshToken).apply()
    }

    /** Drops the saved tokens: a failed sign-in, clearing the data and signing out leave none. */
    private fun clearTokens() = preferences.edit().remove("access_token").remove("refresh_token").apply()

    /** Sets up the rooms once the user has signed in. */
    val syncController by lazy {
        SyncController(
            SyncController.RoomsFlags(SyncController.FlagSource(LDClient())),
            chatStateStream = {
                chatStateRepository.load()
                chatStateRepository.chatState.value?.let { SuccessOutcome(it) } ?: FailureOutcome()
            },
            // The rooms backend has no flagged-messages call among the app's APIs: nothing loads.
            flaggedMessagesStream = { FailureOutcome() },
            // Nor a class upload call: the ids stay on the device.
            classSelection = SyncController.ClassSelection(SyncController.ClassIdsRepository {}),
            // The rooms calls read the saved token themselves (see httpClient).
            chatThreads = {},
            menusUseCase = { submitRepository.refresh() },
            updateBadges = { badgesNotifier() },
        )
    }

    /** Where the app reports what the user views and does. */
    val analytics = LocalAnalytics()

    fun loginViewModel(app: Application) = LoginViewModel(
        app,
        analytics,
        0,
        getSubscriptionsUseCase,
        { email ->
            try {
                ResponseHandler.handle(authApi.requestPasswordReset(mapOf("email" to email)))
            } catch (e: Exception) {
                ResultError(UnknownError)
            }
        },
        saveAuthInfoUseCase,
        { ResultSuccess(preferences.getString("username", null)) },
        { phone -> authRemoteDataSource.requestPhoneVerification(phone) },
        { user, password, school ->
            // The username is remembered for the next sign-in page.
            authRemoteDataSource.loginWithPassword(user, password, school.orEmpty()).also {
                if (it is ResultSuccess) preferences.edit().putString("username", user).apply()
            }
        },
        // The code sent to the phone is exchanged for the tokens.
        { _, code -> authRemoteDataSource.loginWithAuthorizationCode(code, null) },
        { ResultSuccess(preferences.getString("username", "")) },
        syncController,
        {
            clearTokens()
            ResultSuccess(Unit)
        },
    )

    /** The country picker's state: the choice that its page was opened with, and every calling code. */
    fun countryPickerState(handle: SavedStateHandle) =
        CountryPickerState(CountryCode(handle.get<String>("countryCode").orEmpty()), callingCodes())

    fun sectionViewModel(handle: SavedStateHandle) = SectionViewModel(
        handle,
        sectionsRepository,
        currentSectionRepository,
        SectionSelector(sectionsRepository, currentSectionRepository),
        classes.readOnlyTabState.drop(1),
    )

    private val combinedFeed by lazy { CombinedFeedRepository(remoteClient.create(CombinedFeedApi::class.java), startupRepository) }

    /** The combined feed section's view model; what the prompt has asked is kept in the settings. */
    fun combinedFeedViewModel() = CombinedFeedViewModel(combinedFeed, combinedFeed, PermissionStore(preferences))

    private val liveFeed by lazy {
        LiveFeedRepository(remoteClient.create(LiveFeedApi::class.java), remoteClient.create(diningapi.DiningApi::class.java), startupRepository)
    }

    /** The live feed section's view model; its posts come from the school backend, page by page. */
    /** The media screens' analytics events go to the app's analytics. */
    private val screenAnalytics = object : FeedAnalytics {
        override val tracker = EventTracker { name, params, _ -> analytics.logEvent(name, params) }
    }

    /** The school picked in the schools sheet (SetCurrentSchoolUseCase); null until one is picked. */
    private val pickedSchoolId = kotlinx.coroutines.flow.MutableStateFlow<Long?>(null)

    /** The school that the user is on: the one picked in the schools sheet, else the tenant's first. */
    private val currentSchool = school.CombinedFeedUseCase {
        pickedSchoolId.transformLatest { id ->
            val schools = getSchoolsUseCase().getOrNull()?.schools
            (schools?.find { it.id == id } ?: schools?.firstOrNull())?.let { emit(models.School(it.id, it.name.orEmpty(), false)) }
        }
    }

    /** The section that the user is on, with the backend's filters of the section. */
    private val currentSection = domain.CurrentSectionUseCase {
        currentSectionRepository.section.filterNotNull().map { sections.TimedItem(it.name, it.type, it.filters) }
    }

    fun liveFeedViewModel(): LiveFeedViewModel {
        val mapper = LiveFeedMapper()
        return LiveFeedViewModel(
            screenAnalytics,
            LiveFeedDataSourceFactory(liveFeed, mapper),
            mapper,
            currentSchool,
            locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
            DocumentRepository(),
            currentSection,
        )
    }

    /** The events section's view model; its events come from the school backend, page by page. */
    fun eventsViewModel() = events.EventsViewModel(
        events.EventsDataSourceFactory(
            events.EventsRemoteRepository(remoteClient.create(eventsapi.EventsApi::class.java), startupRepository),
            eventmapping.EventMapper(),
            locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
        )
    )

    /**
     * The news section's view model: its articles from the school backend; its title and filter
     * menus from the current section.
     */
    fun newsViewModel(): app.news.ui.NewsViewModel {
        val mapper = news.ChatMapper()
        return app.news.ui.NewsViewModel(
            screenAnalytics,
            data.DataSourceFactory(news.NewsRepository(remoteClient.create(news.NewsApi::class.java), startupRepository), mapper),
            mapper,
            currentSchool,
            currentSection,
            locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
            repository.DocumentRepository(),
        )
    }

    /**
     * The dining section's view model: its menu days from the school backend (diningapi.DiningApi);
     * its title and filters from the current section; no school change to follow (the app keeps no
     * current school); a locale it sets becomes the app's language, and the user's at the backend.
     */
    fun diningViewModel() = app.dining.viewmodel.DiningViewModel(
        screenAnalytics,
        app.dining.viewmodel.CalendarSourceFactory(
            liveFeed,
            CurrentLocaleUseCase(),
        ),
        { filters -> filters.filterIsInstance<sections.FilterItem>().toTypedArray() },
        currentSchool,
        currentSection,
        { locale -> androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.create(locale)) },
        locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
        repository.DocumentRepository(),
    ).also {
        // The signed-in user, in the rooms chat's language (else the device's); a new language
        // goes to the user's record at the account backend.
        it.authUser = data.AuthUserSource {
            SuccessOutcome(user.AuthUser(userEmail(), chatStateRepository.chatState.value?.locale ?: java.util.Locale.getDefault()))
        }
        it.userRecord = data.UserLocaleRepository { email, locale ->
            val saved = authRemoteDataSource.updateUser(email, com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes(locale = locale.toLanguageTag()))
            if (saved is app.result.ResultSuccess) result.ResultSuccess(Unit) else result.ResultError(null)
        }
    }

    /** The settings screen's view model: the app's settings, where it marks what the user has seen. */
    fun settingsViewModel() = com.branelor.media.settings.ui.SettingsViewModel(SharedPreferencesManager(preferences))

    /**
     * The notification settings' view model: the tenant's schools and notification groups from the
     * school backend, which keeps the groups that it saves; the languages and the user's language
     * from the school and account backends. The default school is a setting, which the view model
     * follows. This device is registered at the account backend and kept; the rooms user (with its
     * time zone) is the rooms session's; the preferences come from the account backend. The
     * signed-in-user read gives no user. Clearing and signing out drop the saved tokens.
     */
    fun notificationsViewModel(): app.notifications.settings.NotificationsViewModel {
        val groups = usecases.NotificationGroupsRepository(remoteClient.create(CombinedFeedApi::class.java), startupRepository, getSchoolsUseCase)
        val defaultSchoolId = settingsdata.GetDefaultSchoolIdUseCase { defaultSchoolIdFlow }
        val localeSource = object : app.dispatch.DiskSource {
            override val dispatcher = Dispatchers.IO
            // The languages as the language picker fetches them.
            override suspend fun readLocales(): result.Outcome<List<com.branelor.locale.android.local.LanguageDTO>> {
                val locales = app.locale.RemoteLocaleSource(remoteClient.create(app.locale.LocalesApi::class.java)).loadRemote()
                if (locales !is SuccessOutcome) return result.ResultError(null)
                return result.ResultSuccess(locales.data.map { com.branelor.locale.android.local.LanguageDTO(it.name, it.code) })
            }
            // The notifications are another screen's read.
            override suspend fun getNotifications(page: Int, size: Int) = FailureOutcome()
        }
        return app.notifications.settings.NotificationsViewModel(
            screenAnalytics,
            screenAnalytics,
            classes,
            app.mapper.AppMapper(),
            schools.SchoolMapper(),
            SharedPreferencesManager(preferences),
            object : app.dispatchers.DispatchersProvider { override val io = Dispatchers.IO },
            currentSchool,
            groups,
            com.google.gson.internal.e_2(
                devicedata.NotificationDeviceRepository(
                    deviceRemote,
                    devicedata.DeviceLocalDataSource(object : devicedb.NotificationDeviceDao { override fun observe() = storedDevice }),
                ),
            ),
            getSubscriptionsUseCase,
            groups,
            defaultSchoolId,
            locales.GetSupportedLocalesUseCase(locales.LocaleRepository(localeSource, app.mapper.AppMapper(), localecache.LocaleCache())),
            CurrentLocaleUseCase(),
            { clearTokens() },
            defaultSchoolId,
            { id ->
                preferences.edit().putLong("default_school_id", id).apply()
                defaultSchoolIdFlow.value = id
            },
            { submitRepository.flow().map { if (it.isSignedIn == true) rooms.RoomsUser(userEmail(), it.timeZone) else null } },
            { flowOf(null) },
            { clearTokens() },
            { tag ->
                authRemoteDataSource.updateUser(
                    preferences.getString("username", null).orEmpty(),
                    com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes(locale = tag),
                )
            },
            { tag -> androidx.appcompat.app.AppCompatDelegate.setApplicationLocales(androidx.core.os.LocaleListCompat.forLanguageTags(tag)) },
        ).also { it.loadPreferences = ::loadNotificationPreferences }
    }

    /**
     * The documents screen's view model: the materials of the class open in the rooms (the
     * classes' selection), from the rooms backend; its analytics go to the app's analytics.
     */
    fun documentsViewModel() = app.documents.nav.DocumentsViewModel(
        app.documents.nav.RemoteDocumentsSource(roomsClient.create(app.documents.nav.MaterialsApi::class.java)),
        app.documents.nav.MaterialsTracker(analytics),
        classes,
    )

    /** A materials document's details' view model: the document's details from the rooms backend. */
    fun documentDetailsViewModel() = com.branelor.materials.documents.ui.DocumentDetailsViewModel(
        app.documents.nav.RemoteDocumentsSource(roomsClient.create(app.documents.nav.MaterialsApi::class.java)),
    )

    /** A document preview's view model: the app's language against the content's default one. */
    fun documentPreviewViewModel() = app.documents.nav.DocumentPreviewViewModel(locale.CurrentLocaleUseCase(CurrentLocaleUseCase()), DocumentRepository())

    private val roomsFormsApi by lazy { roomsClient.create(formsusecases.RoomsFormsApi::class.java) }

    /** The rooms forms lists' view model: the forms from the rooms backend, page by page. */
    fun formsViewModel() = app.forms.rooms.FormsViewModel(
        app.forms.paging.FormsPagingController(app.mapper.AppMapper(), formsusecases.GetFormsUseCase(roomsFormsApi))
    )

    /** A rooms form's details' view model: the form of the screen's arguments and its responses from the rooms backend. */
    fun roomsFormsDetailsViewModel(handle: SavedStateHandle) =
        com.branelor.forms.ui.details.RoomsFormsDetailsViewModel(handle, roomsFormsApi)

    /**
     * The classwork section's view model: the selected class's assignments from the rooms backend
     * (classworkusecases.ClassworkApi), the class from the rooms class selection, its badges from
     * the rooms backend; the user (whether a guardian) from the rooms session and the guardian's
     * current ward.
     */
    fun classworkViewModel() = app.submit.adapters.ClassworkViewModel(
        { submitRepository.flow().map { SuccessOutcome(auth.ChatState(it.isGuardian)) } },
        { currentWard.map { ward -> ward?.let { SuccessOutcome(it) } ?: FailureOutcome() } },
        classes,
        assignments(),
        badgesNotifier,
    )

    /** The selected class's assignments from the rooms backend, as the classwork list pages them. */
    private fun assignments() = assignmentsources.AssignmentsDataSourceFactory(
        classworkmapping.ClassworkMapper(),
        classworkusecases.GetClassworkUseCase(roomsClient.create(classworkusecases.ClassworkApi::class.java)),
        classes,
    )

    /** The change-class screen's view model: the user's classes from the rooms backend. */
    /**
     * The change-class screen's view model: the user's classes (a guardian's, those of the wards
     * that the rooms session lists) from the rooms backend, with each class room's badges.
     */
    fun changeRoomClassViewModel() = app.classmenu.flow.ChangeRoomClassViewModel(
        classes,
        roomsRequestInterceptor,
        submitRepository.flow(),
        currentWard,
        badgesNotifier.roomsBadges.map { badges -> badges.rooms.map { app.classmenu.flow.MyClassesRoomBadges(it.key, it.value) } },
    )

    /** The guardian's ward whose class is open; null for other users and until a class is picked. */
    private val currentWard = kotlinx.coroutines.flow.MutableStateFlow<wards.Ward?>(null)

    /**
     * The rooms' class-section menu: the open class's tabs (gated by the flags and the class's
     * settings), the rooms badges and the guardian's current ward.
     */
    fun classSectionMenuViewModel() = app.classmenu.flow.ClassSectionMenuViewModel(
        roomsUser,
        { currentWard },
        classes,
        roomsFlags,
        badgesNotifier,
    )

    /**
     * The class info screen's view model: the open class's details and teachers from the rooms
     * backend; a guardian's title names the current ward.
     */
    fun classInfoViewModel(): app.classinfo.ClassInfoViewModel {
        val remote = app.classinfo.ClassInfoRemote(roomsClient.create(ClassesApi::class.java), classes)
        return app.classinfo.ClassInfoViewModel(
            screenAnalytics,
            CurrentClassUseCase(remote.currentClass),
            classes,
            { currentWard },
            { submitRepository.flow().map { user.AuthUser("", java.util.Locale.getDefault(), it.isGuardian) } },
            remote.classInfo,
            remote.teachers,
            mapping.ClassInfoMapper(),
            locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
        )
    }

    /**
     * The subscriptions as the media menu and the schools sheet read them: whether the tenant's
     * media is subscribed. No call of the app lists each school's own subscription, so [invoke]'s
     * flow follows none.
     */
    private val schoolSubscriptions = object : app.dining.locale.GetSubscriptionsUseCase {
        override fun invoke() = object : app.dining.locale.SubscriptionsFlow,
            kotlinx.coroutines.flow.Flow<List<app.dining.locale.SchoolSubscription>> by kotlinx.coroutines.flow.emptyFlow() {
            override suspend fun getOrNull() = (execute() as? SuccessOutcome)?.data
        }

        override suspend fun execute(): N7.Outcome<app.notifications.SubscriptionResponse> =
            when (val settings = getSubscriptionsUseCase()) {
                is SuccessOutcome -> SuccessOutcome(app.notifications.SubscriptionResponse(app.notifications.SubscriptionData(settings.data.mediaFeature.enabled)))
                else -> FailureOutcome()
            }
    }

    private val formsV2Api by lazy { remoteClient.create(formsv2.FormsV2Api::class.java) }

    /**
     * The media menu's view model: the current school with the tenant's sections, which the menu
     * lists (LambdaSwitchAction kind 12 makes its pages from the factory), then the menu's forms.
     */
    fun mediaMenuViewModel(): app.chat.flows.MediaMenuViewModel {
        val factory = sectionsmenu.SectionsMenuDataSourceFactory(
            {
                currentSchool().map { school ->
                    school.copy(sections = sectionsRepository.getSections().sections.map { models.Section(it.sectionId, it.name) })
                }
            },
            object : formsv2.GetActiveFormsV2OnMenuUseCase {
                override suspend fun invoke(page: Int, size: Int) =
                    startupRepository.tenantCall { formsV2Api.getActiveForms(it, "menu", null, page, size) }
            },
            sectionsui.SectionUIDataMapper(),
        )
        return app.chat.flows.MediaMenuViewModel(
            schoolSubscriptions,
            getSchoolsUseCase,
            currentSchool,
            currentSectionRepository,
            object : forms.FormV2ByIdUseCase {},
            object : formsv2.GetActiveFormsV2OnFormsPageUseCase {
                override suspend fun invoke(search: String, page: Int, size: Int) =
                    startupRepository.tenantCall { formsV2Api.getActiveForms(it, "forms_page", search, page, size) }
            },
            factory,
            section.SetCurrentSectionUseCase(SectionSelector(sectionsRepository, currentSectionRepository)),
        ).also { factory.viewModel = it }
    }

    /**
     * The schools sheet's view model: the tenant's schools; a pick becomes the current school, and
     * favourites are saved at the school backend.
     */
    fun schoolsMenuViewModel() = app.schools.menu.SchoolsMenuViewModel(
        schoolSubscriptions,
        screenAnalytics,
        SharedPreferencesManager(preferences),
        getSchoolsUseCase,
        currentSchool,
        { id, favourite -> runCatching { schoolsApi.setFavourite(id, mapOf("favourite" to favourite)) } },
        { id -> pickedSchoolId.value = id },
    )

    /**
     * The notification permission's changes, from OneSignal, started on first use. Its privacy
     * consent is required and never given, so the SDK makes no calls: it stays on this machine.
     */
    val pushNotificationPermission by lazy {
        OneSignal.consentRequired = true
        OneSignal.initWithContext(context, context.getString(R.string.onesignal_app_id))
        PushNotificationPermission(OneSignal.Notifications)
    }

    private val submissionApi by lazy { roomsClient.create(submissionapi.SubmissionApi::class.java) }

    /**
     * The assignment view and submit screens' view model: the assignment of the screen's arguments
     * from the selected class's classwork; the work is handed in to the rooms backend
     * (MultiTypeHolder kind 17), after which the rooms badges are refreshed.
     */
    fun assignmentViewModel(handle: SavedStateHandle) = com.branelor.submit.assignment.AssignmentViewModel(
        handle,
        assignments(),
        app.dispatch.MultiTypeHolder(submissionApi, submissionapi.SubmissionRemoteDataSource(), U4.a()),
        badgesNotifier,
    )

    /** The submission history's view model: the past versions of the screen's submission from the rooms backend. */
    fun submissionHistoryViewModel(handle: SavedStateHandle) = app.navigation.SubmissionHistoryViewModel(handle, submissionApi)

    // The notification settings: the preferences, this device, the default school, the
    // time zones, the announcement channels and the messages switch, at the account backend.
    private val notificationSettingsApi by lazy { remoteClient.create(app.notifications.settings.NotificationSettingsApi::class.java) }

    /** The signed-in user's address, as the sign-in page remembers it; the account backend's calls name the user by it. */
    private fun userEmail() = preferences.getString("username", null).orEmpty()

    /** The default school's id, as saved in the settings; it follows each new choice. */
    private val defaultSchoolIdFlow = kotlinx.coroutines.flow.MutableStateFlow(preferences.getLong("default_school_id", -1).takeIf { it >= 0 })

    /** This device as the phone keeps it once the backend has registered it; null before. */
    private val storedDevice = kotlinx.coroutines.flow.MutableStateFlow<devicedb.NotificationDeviceEntity?>(null)

    /**
     * Registers this device for the user's notifications at the account backend (by Android's id:
     * OneSignal, which makes no calls here, gives none) and keeps it; null when that fails.
     */
    private val deviceRemote = object : devicedata.DeviceRemoteDataSource {
        override suspend fun fetchDevice(): devicedb.NotificationDeviceEntity? {
            val id = android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID) ?: "android"
            val tenantId = startupRepository.tenantId ?: return null
            val saved = authRemoteDataSource.registerDevice(userEmail(), id, tenantId, app.auth.model.DevicePlatform.ONESIGNAL)
            if (saved !is ResultSuccess) return null
            return devicedb.NotificationDeviceEntity(id, id, true).also { storedDevice.value = it }
        }
    }

    /** The user's notification preferences: each type's channels, as the backend keeps them. */
    private suspend fun loadNotificationPreferences(): notifications.PreferencesState? {
        val channels = runCatching { notificationSettingsApi.getChannels() }.getOrNull()?.takeIf { it.isSuccessful }?.body() ?: return null
        return notifications.PreferencesState(channels.mapKeys { notifications.NotificationType.valueOf(it.key) }
            .mapValues { (_, byChannel) -> byChannel.filterValues { it != null }.mapKeys { notifications.Channel.valueOf(it.key) }.mapValues { it.value!! } })
    }

    /**
     * The notification settings' backend calls: a channel's preference, the phone number's
     * verification (the number joins the user's contacts, where 409 means that it is already in
     * use, and the backend texts it), the time zones and the user's zone (PATCH users/{email}).
     */
    private val notificationSettings = object : app.dining.locale.UseCase {
        override suspend fun savePreference(preference: models.NotificationPreference): result.Outcome<Unit> =
            runCatching { notificationSettingsApi.saveChannel(preference) }.getOrNull()
                ?.takeIf { it.isSuccessful }?.let { result.ResultSuccess(Unit) } ?: result.ResultError(null)

        override suspend fun verifyContact(contact: models.ContactInfo): result.Outcome<Unit> =
            when (val sent = authRemoteDataSource.addContactUser(app.auth.model.ContactUser(contact.phoneNumber, contact.contactName))) {
                is ResultSuccess -> when (authRemoteDataSource.requestPhoneVerification(contact.phoneNumber)) {
                    is ResultSuccess -> result.ResultSuccess(Unit)
                    is ResultError -> result.ResultError(verification.AuthenticationCodeFailed)
                }
                is ResultError -> result.ResultError(
                    if ((sent.error as? app.network.HttpError)?.code == 409) verification.PhoneAlreadyInUse else verification.AuthenticationCodeFailed,
                )
            }

        override suspend fun getTimeZones(): N7.Outcome<List<models.TimeZoneData>> =
            runCatching { notificationSettingsApi.getTimeZones() }.getOrNull()?.takeIf { it.isSuccessful }?.body()
                ?.let { SuccessOutcome(it) } ?: FailureOutcome()

        override suspend fun saveTimeZone(zoneId: String): N7.Outcome<Unit> =
            when (authRemoteDataSource.updateUser(userEmail(), com.branelor.auth.provider.data.remote.retrofit.models.UpdateUserDataAttributes(timeZone = zoneId))) {
                is ResultSuccess -> SuccessOutcome(Unit)
                else -> FailureOutcome()
            }
    }

    /** The time zone list's view model: the backend's zones; a pick is saved as the user's zone. */
    fun timezoneListViewModel() = app.notifications.settings.TimezoneListViewModel(notificationSettings, notificationSettings)

    /** The announcement channels' saves and the SMS number's verification, at the account backend. */
    fun announcementChannelsViewModel() = app.notifications.settings.AnnouncementChannelsViewModel(notificationSettings, notificationSettings)

    /** The messages notification switch, as the account backend keeps it. */
    fun messagesViewModel() = app.notifications.settings.MessagesViewModel(
        { runCatching { notificationSettingsApi.getMessagesNotifications() }.getOrNull()?.body()?.get("enabled") },
        { enabled -> runCatching { notificationSettingsApi.saveMessagesNotifications(mapOf("enabled" to enabled)) } },
    )

    /** The chat's local message store (Room) and the chat repository over it and the rooms backend's chat API. */
    private val chatDatabase by lazy { androidx.room.Room.databaseBuilder(context, chatdao.ChatDatabase::class.java, "chat.db").build() }
    val chatRepository by lazy {
        app.chat.flow.ChatRepository(roomsClient.create(com.branelor.chat.provider.repository.remote.ChatApi::class.java), chatDatabase, appScope)
    }
    private val chatApi by lazy { roomsClient.create(com.branelor.chat.provider.repository.remote.ChatApi::class.java) }

    /**
     * The chat screens' view model (the messages list and the thread): the selected class's threads
     * and their messages from the rooms backend, kept in the local store.
     */
    fun chatViewModel(handle: SavedStateHandle): app.chat.messages.ChatViewModel {
        val threads = app.chat.usecases.LoadChatThreadUseCase(chatRepository)
        lateinit var model: app.chat.messages.ChatViewModel
        // A sent message takes the files picked for it; the composer's list is emptied.
        val send = app.chat.usecases.SendMessageUseCase(chatRepository, ::retryMessage) {
            model.attachmentsStateNew.value.orEmpty().onEach(model::removeAttachment).map(app.chat.messages.ChatThreadMapper::toAttachment)
        }
        val uploads = app.chat.usecases.ChatAttachmentsUseCase(chatApi, contentResolver, { model.addAttachment(it) }, { model.removeAttachment(it) })
        // Picked recipients' thread: looked up as they are picked, started at the first send.
        val findThread = app.chat.usecases.ChatThreadFinder(chatApi, chatRepository, create = false)
        val startThread = app.chat.usecases.ChatThreadFinder(chatApi, chatRepository, create = true)
        return app.chat.messages.ChatViewModel(
            handle, chatRepository, { id, enabled -> chatRepository.setTranslation(id, enabled) }, { chatRepository.dismissTranslateBanner() }, classes, uploads, uploads, uploads,
            app.chat.messages.ChatThreadMapper, uimapper.ChatThreadUiMapper(), datamappers.DataMapper(0), roomsFlags,
            object : app.dispatchers.DispatchersProvider { override val io = Dispatchers.IO },
            findThread, threads, send, startThread, send, analytics, app.ui.UiHelpers(0),
            app.locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
            { chatRepository.roomsUser },
            threads,
            { flowOf(null) },
        ).also { model = it }
    }

    private val behaviorApi by lazy { roomsClient.create(app.students.BehaviorApi::class.java) }
    private val behavior by lazy { app.students.BehaviorRepository(behaviorApi, liveFeed) }

    /**
     * The behavior screen's view model: the open class's student, rewards, incentives and notes from
     * the rooms backend; its analytics go to the app's analytics; [loadError] is its snackbar's text
     * when the student can't be loaded.
     */
    fun behaviorViewModel(loadError: String) =
        app.behavior.ui.BehaviorViewModel(classes, app.behavior.ui.BehaviorAnalytics(analytics), behavior, loadError)

    /** The behavior activity log's view model: the open class's log from the rooms backend, page by page. */
    fun activityLogViewModel() =
        app.behavior.ui.ActivityLogViewModel { app.behavior.ui.ActivityLogPagingSource(behaviorApi, classes.classDetailState.value.value.id) }

    /**
     * The student notes' view model: the open class's notes from the rooms backend, where replies
     * start message threads; the rooms user; no ward is known until guardians' wards join the app.
     */
    fun pbisNotesViewModel() = app.classmenu.reset.PbisNotesViewModel(
        classes,
        app.notes.data.PbisNotesDataSourceFactory(behavior, classes),
        behavior,
        behavior,
        roomsFlags,
        roomsUser,
        { flowOf(null) },
    )

    private val streamPostsApi by lazy { roomsClient.create(datasource.StreamPostsApi::class.java) }

    /** The app's WorkManager, started on first use. */
    private val workManager by lazy {
        if (!androidx.work.WorkManager.isInitialized()) androidx.work.WorkManager.initialize(context, androidx.work.Configuration.Builder().setWorkerFactory(workerFactory).build())
        androidx.work.WorkManager.getInstance(context)
    }

    /**
     * The class stream's view model: the open class's posts and their translations from the rooms
     * backend, the stream badges, and the rooms subscription that tells whether the user may post.
     * No ward is known until guardians' wards join the app, and nothing sends app-wide events yet.
     */
    fun streamsViewModel(handle: SavedStateHandle) = streams.StreamsViewModel(
        datasource.RemoteStreamsDataSourceFactory(streamPostsApi, classes),
        classes,
        badgesNotifier,
        object : streams.AppRepository { override val state = kotlinx.coroutines.flow.emptyFlow<events.Event<*>>() },
        workManager,
        streams.GetSubscriptionsUseCase {
            val body = runCatching { streamPostsApi.getSubscription() }.getOrNull()?.takeIf { it.isSuccessful }?.body()
            if (body != null) SuccessOutcome(body) else FailureOutcome()
        },
        common.TranslatePostUseCase { postId, language, _ ->
            try {
                val response = streamPostsApi.translate(postId, language)
                response.body()?.takeIf { response.isSuccessful }?.let { translation.TranslateResult(it) }
                    ?: translation.TranslateError(response.message())
            } catch (e: Exception) {
                translation.TranslateError(e.message)
            }
        },
        { flowOf(null) },
        auth.GetAuthUser { submitRepository.flow().map { if (it.isSignedIn == true) user.AuthUser("", java.util.Locale.getDefault(), it.isGuardian) else null } },
        locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
        DocumentRepository(),
        handle,
        roomsFlags,
        screenAnalytics,
        PermissionStore(preferences),
    )

    /** The thread info screen's view model: a thread's members, translation and attachments from the rooms backend's chat. */
    fun threadInfoViewModel() = chat.threadinfo.ChatThreadViewModel(
        app.chat.messages.ChatThreadMapper,
        uimapper.ChatThreadUiMapper(),
        usecase.GetChatThreadUseCase(chatRepository),
        { id, enabled -> chatRepository.setTranslation(id, enabled) },
        datasource.ChatThreadDataSourceFactory(chatRepository, app.chat.messages.ChatThreadMapper),
        { kotlinx.coroutines.flow.flow { emit(results.dataOrNull(chatRepository.getCurrentUser())) } },
        roomsFlags,
    )

    /** The staff directory's view model: the current section's directory from the school backend, searched there. */
    fun staffViewModel(directory: directory.DirectoryRepository) =
        com.branelor.media.staff.ui.StaffViewModel(directory, currentSectionRepository)

    /** The notifications list's view model: the user's notifications from the school backend, dated in the app's language. */
    fun notificationsListViewModel() = com.branelor.media.notifications.ui.NotificationsListViewModel(
        notificationdata.NotificationsRemoteSource(remoteClient.create(notificationdata.NotificationsApi::class.java), startupRepository),
        CurrentLocaleUseCase(),
    )

    /** Opens the files that the user picks to attach. */
    private val contentResolver: android.content.ContentResolver = context.contentResolver

    /** Makes the app's workers with what their constructors take: the chat's send retry gets the chat repository. */
    val workerFactory = object : androidx.work.WorkerFactory() {
        override fun createWorker(appContext: Context, workerClassName: String, workerParameters: androidx.work.WorkerParameters) =
            if (workerClassName == com.branelor.chat.ui.worker.MessageThreadWorker::class.java.name) {
                com.branelor.chat.ui.worker.MessageThreadWorker(appContext, workerParameters, chatRepository)
            } else null
    }

    /** Sends the stored chat message with this delivery id again, in the background (MessageThreadWorker). */
    private fun retryMessage(deliveryId: String) {
        workManager.enqueue(
            androidx.work.OneTimeWorkRequest.Builder(com.branelor.chat.ui.worker.MessageThreadWorker::class.java)
                .setInputData(androidx.work.workDataOf("message_id" to deliveryId)).build()
        )
    }

    /**
     * The chat's participant picker: the people of the open class (and the guardian's current
     * ward) whom a new thread may include, from the rooms backend's chat, up to the chat's limit.
     */
    fun participantClassSelectorViewModel() = app.chat.messages.ParticipantClassSelectorViewModel(
        { currentWard.value?.let { SuccessOutcome(usecases.CurrentWard(it.id, it.name, null)) } ?: FailureOutcome() },
        chatRepository,
        { currentWard },
        roomsFlags,
    )

    private val notificationCenter by lazy {
        notificationcenter.ui.viewmodel.NotificationCenterRepository(roomsClient.create(notificationcenter.ui.viewmodel.NotificationCenterApi::class.java))
    }

    /**
     * The notification center's Messages and Announcements tabs: their pages, items by id (opened
     * once loaded) and unread count from the rooms backend's notification center.
     */
    fun notificationCenterViewModel(handle: SavedStateHandle): notificationcenter.ui.viewmodel.MessagesViewModel {
        // An item named by id may load while the view model is still being made: it opens once it is made.
        val created = kotlinx.coroutines.CompletableDeferred<notificationcenter.ui.viewmodel.MessagesViewModel>()
        val helpers = app.ui.UiHelpers(0)
        return notificationcenter.ui.viewmodel.MessagesViewModel(
            handle,
            com.google.android.gms.internal.measurement.I1_2(notificationCenter.messages, helpers),
            notificationcenter.ui.viewmodel.NotificationCenterAnnouncementDataSourceFactory(notificationCenter.announcements, helpers),
            { currentWard },
            locale.CurrentLocaleUseCase(CurrentLocaleUseCase()),
            badgesNotifier,
            screenAnalytics,
            helpers,
            { id -> notificationCenter.message(id)?.let { created.await().showMessageThread(it) } },
            { id -> notificationCenter.announcement(id)?.let { created.await().run { showAnnouncement(it, announcementArgs.uiSource ?: "notification_center") } } },
            notificationCenter.refreshUnreadCount,
            notificationCenter.unreadCount,
        ).also(created::complete)
    }

    /**
     * The form details screen's view model: a V2 form's questions with the answers last
     * sent, the answers sent, and each answer kept as a draft, at the school backend.
     */
    fun formV2ViewModel() = app.forms.details.FormV2ViewModel(
        object : app.forms.details.FormV2Repository {
            override suspend fun load(id: String) =
                when (val result = startupRepository.tenantCall { formsV2Api.getQuestions(it, id) }) {
                    is SuccessOutcome -> outcome.OutcomeV2.Success(result.data.mapNotNull { it.toQuestionDto() })
                    else -> outcome.OutcomeV2.Failure(java.io.IOException("The form's questions didn't load"))
                }
        },
        object : app.forms.details.SubmitFormUseCase {
            override suspend fun invoke(uniqueId: String, viewedAt: String, form: questiondtos.FormSubmissionDto) =
                if (startupRepository.tenantCall { formsV2Api.submitAnswers(it, uniqueId, viewedAt, form) } is SuccessOutcome) SuccessOutcome(Unit) else FailureOutcome()
        },
        app.forms.details.FormRepository(object : app.forms.details.FormSaveService {
            override suspend fun save(key: String, value: String) {
                startupRepository.tenantCall { formsV2Api.saveDraft(it, key, mapOf("value" to value)) }
            }
        }),
        { formId, name, mimeType, bytes ->
            (startupRepository.tenantCall { formsV2Api.uploadFile(it, formId, formsv2.filePart(name, mimeType, bytes)) } as? SuccessOutcome)?.data?.let { formsv2.uploadedFileUI(it) }
        },
    )

    companion object {
        const val PREFS = "SharedPrefs"
    }
}
