package app.di

import athleticsapi.AthleticsApi
import com.google.android.gms.internal.measurement.L_2
import contentapi.ContentApi
import diningapi.DiningApi
import eventsapi.EventsApi
import formscache.FormsCache
import listings.ListingsApi
import network.RemoteClient
import pagesapi.PagesApi
import storage.StorageApi

/**
 * One provider per binding of [factory]; [id] picks the binding. Nothing is resolved until [get].
 *
 * Each id serves the binding whose scoped inputs it was numbered with: a view model id is numbered
 * just before the scoped providers it first needs (4 before the athletics and content APIs, 18
 * before dining, 23 before the forms cache, 25 before events, 32 before pages, 46 before listings,
 * 68 before storage). The view model ids numbered before the other scoped providers (0, 11, 14,
 * 29, 54, 62, 64, 66, 70) and those scoped ids (1, 12, 15, 30, 31, 55, 63, 65, 67, 71, 72) have no
 * binding in ServiceFactory, nor do 74 to 77; they fail as unknown ids. 78 and 79 are the start's
 * splash and section view models, built from the start's singletons; 80 the login view model, 81
 * its country picker's.
 * 85 is the language picker's view model, its languages fetched from the school backend.
 * 86 is the combined feed section's view model, its pages and notification groups from the school
 * backend.
 * 87 is the news section's view model, its articles from the school backend.
 * 88 is the live feed section's view model, its posts from the school backend.
 * 89 is the dining section's view model, its menu days from the school backend.
 * 90 is the events section's view model, its events from the school backend.
 * 99 is the settings screen's view model, over the app's settings.
 * 100 is the notification settings' view model, its schools and groups from the school backend.
 * 107 is the documents (class materials) screen's view model, its files from the rooms backend.
 * 111 is the rooms forms lists' view model, 112 a rooms form's details' view model: the forms and
 * their responses from the rooms backend.
 * 95 is the classwork section's view model, its assignments from the rooms backend.
 * 96 is the change-class screen's view model, 97 the rooms' class-section menu's, 98 the class
 * info screen's: the classes, their settings, details and teachers from the rooms backend.
 * 91 is the media menu's view model (its sections from the school backend), 92 the schools sheet's.
 * 150 is the assignment view and submit screens' view model, 151 the submission history's: the
 * assignment, its hand-in and its past versions from the rooms backend.
 * 160 is a materials document's details' view model (from the rooms backend), 161 a document
 * preview's view model.
 * 170 is the time zone list's view model, 171 the announcement channels' (AnnouncementChannelsViewModel),
 * 172 the messages notification switch's: over the account backend.
 * 140 is the behavior screen's view model, 141 its activity log's, 142 its student notes': the
 * open class's student, log and notes from the rooms backend.
 * 130 is the class stream's view model: the class's posts and their translations from the rooms backend.
 * 120 is the chat screens' view model (the messages list and the thread), from the rooms backend's chat;
 * 121 the chat thread info screen's.
 * 4 is the athletics section's list view model, its games and meets from the school backend; 210
 * the staff directory's view model, 211 the notifications list's: from the school backend.
 * 180 is the chat's participant picker's view model, the class's people from the rooms backend's chat.
 * 181 is the notification center's Messages and Announcements tabs' view model, from the rooms backend.
 * 190 is a V2 form's details' view model: its questions and answers at the school backend.
 */
class SwitchingProvider(
    @JvmField val component: AppServiceLocator,
    @JvmField val factory: ServiceFactory,
    @JvmField val id: Int,
) : dagger.internal.Provider<Any?> {

    override fun get(): Any? = when (id) {
        2 -> ServiceFactory.createRoomsBundle(factory)
        3 -> ServiceFactory.createClassesSourceBundle(factory)
        4 -> ServiceFactory.createAthleticsViewModel(factory)
        5 -> api(AthleticsApi::class.java)
        6 -> api(ContentApi::class.java)
        7 -> ServiceFactory.createClassesSourcePair(factory)
        8 -> ServiceFactory.createContentPair(factory)
        9 -> ServiceFactory.createDashboardUseCase(factory)
        10 -> ServiceFactory.createSessionWrapper(factory)
        13 -> ServiceFactory.createBrandingHolder(factory)
        16 -> ServiceFactory.createStoreViewModel11(factory)
        17 -> ServiceFactory.createStoreViewModel14(factory)
        18 -> ServiceFactory.createDiningViewModel(factory)
        19 -> api(DiningApi::class.java)
        20 -> ServiceFactory.createDiningServiceBundle(factory)
        21 -> ServiceFactory.createLiveFeedViewModel(factory)
        22 -> ServiceFactory.createStoreViewModel19(factory)
        23 -> ServiceFactory.createFormsScreenViewModel(factory)
        24 -> FormsCache()
        25 -> ServiceFactory.createEventsViewModel(factory)
        26 -> api(EventsApi::class.java)
        27 -> ServiceFactory.createActiveFormsUseCase(factory)
        28 -> ServiceFactory.createFormsActionUseCase0(factory)
        32 -> ServiceFactory.createPagesUseCase(factory)
        33 -> api(PagesApi::class.java)
        34 -> ServiceFactory.createFormsActionUseCase1(factory)
        35 -> ServiceFactory.createFormsActionUseCase2(factory)
        36 -> ServiceFactory.createAccountsViewModel(factory)
        37 -> ServiceFactory.createSessionCompositeUseCase(factory)
        38 -> ServiceFactory.createFormsCompositeUseCase(factory)
        39 -> ServiceFactory.createMessagingHomeViewModel(factory)
        40 -> ServiceFactory.createFormsActionUseCase3(factory)
        41 -> ServiceFactory.createFormsActionUseCase4(factory)
        42 -> ServiceFactory.createContextHelperPair(factory)
        43 -> ServiceFactory.createContextHelperWrapper(factory)
        44 -> ServiceFactory.createStoreViewModel3(factory)
        45 -> ServiceFactory.createStoreViewModel5(factory)
        46 -> ServiceFactory.createListingBundle(factory)
        47 -> api(ListingsApi::class.java)
        48 -> ServiceFactory.createStoreViewModel15(factory)
        49 -> ServiceFactory.createStoreViewModel9(factory)
        50 -> ServiceFactory.createEntryFactory(factory)
        51 -> ServiceFactory.createCatalogViewModel(factory)
        52 -> ServiceFactory.createStoreViewModel13(factory)
        53 -> ServiceFactory.createStoreViewModel16(factory)
        56 -> ServiceFactory.createContextHelper(factory)
        57 -> ServiceFactory.createStoreViewModel7(factory)
        58 -> ServiceFactory.createMessagingViewModel(factory)
        59 -> factory.resourcesRepository()
        60 -> factory.formsRepository()
        61 -> factory.roomsRepository()
        68 -> factory.storageServiceBundle()
        69 -> api(StorageApi::class.java)
        73 -> factory.directoryRepository()
        78 -> component.start.splashViewModel(factory.stateHandle)
        79 -> component.start.sectionViewModel(factory.stateHandle)
        80 -> component.start.loginViewModel(component.contextModule.context.applicationContext as android.app.Application)
        81 -> component.start.countryPickerState(factory.stateHandle)
        85 -> app.util.LanguageViewModel(
            app.locale.RemoteLocaleSource(api(app.locale.LocalesApi::class.java)),
            app.locale.CurrentLocaleInfoUseCase(),
            app.locale.LanguageSettings(),
        )
        86 -> component.start.combinedFeedViewModel()
        87 -> component.start.newsViewModel()
        88 -> component.start.liveFeedViewModel()
        89 -> component.start.diningViewModel()
        90 -> component.start.eventsViewModel()
        99 -> component.start.settingsViewModel()
        100 -> component.start.notificationsViewModel()
        107 -> component.start.documentsViewModel()
        111 -> component.start.formsViewModel()
        112 -> component.start.roomsFormsDetailsViewModel(factory.stateHandle)
        95 -> component.start.classworkViewModel()
        96 -> component.start.changeRoomClassViewModel()
        97 -> component.start.classSectionMenuViewModel()
        98 -> component.start.classInfoViewModel()
        91 -> component.start.mediaMenuViewModel()
        92 -> component.start.schoolsMenuViewModel()
        150 -> component.start.assignmentViewModel(factory.stateHandle)
        151 -> component.start.submissionHistoryViewModel(factory.stateHandle)
        160 -> component.start.documentDetailsViewModel()
        161 -> component.start.documentPreviewViewModel()
        170 -> component.start.timezoneListViewModel()
        171 -> component.start.announcementChannelsViewModel()
        172 -> component.start.messagesViewModel()
        120 -> component.start.chatViewModel(factory.stateHandle)
        140 -> component.start.behaviorViewModel(component.contextModule.context.getString(com.branelor.spartanburgsc.R.string.behavior_error))
        141 -> component.start.activityLogViewModel()
        142 -> component.start.pbisNotesViewModel()
        130 -> component.start.streamsViewModel(factory.stateHandle)
        121 -> component.start.threadInfoViewModel()
        210 -> component.start.staffViewModel(factory.directoryRepository())
        211 -> component.start.notificationsListViewModel()
        180 -> component.start.participantClassSelectorViewModel()
        181 -> component.start.notificationCenterViewModel(factory.stateHandle)
        190 -> component.start.formV2ViewModel()
        else -> throw AssertionError(id)
    }

    // The scoped APIs are created through the main remote client.
    private fun <T> api(service: Class<T>): T =
        L_2.j(component.remoteClientProvider.get() as RemoteClient, "retrofit", service, "create(...)")
}
