/*
 * Assembles view models, use cases and repositories by hand from objects held by an
 * AppServiceLocator and from this instance's own providers. The constructor stores mappers,
 * factories and configs, then creates SwitchingProvider fields, each tied to the locator, to this
 * instance and to an integer id, and some of them are wrapped with ScopedProviders.cached.
 * getHiltViewModelMap publishes a subset of those providers keyed by view-model class name. The
 * companion's static functions receive a ServiceFactory, pull shared objects from the locator and
 * from this instance's API providers, and build new objects per call. The member repository
 * functions at the bottom supply the network-backed pieces those builders share.
 */
package app.di

import accountdata.AccountSettings
import accounts.AccountStore
import accounts.AccountsViewModel
import accountsetup.AccountUseCase
import android.content.Context
import athletics.AthleticsRepository
import athleticsapi.AthleticsApi
import athleticsdomain.GetAthleticsListUseCase
import athleticsmappers.AthleticsMapper
import bindings.BindingModule
import catalog.CatalogViewModel
import catalogapi.CatalogApi
import app.classes.selection.ClassesApi
import classesdata.ClassesRepository
import classesdata.ClassesSource
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormElementDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.FormsResponseDTO
import com.branelor.media.formsv2.provider.repository.remote.api.models.IconDTO
import com.github.jasminb.jsonapi.retrofit.JSONAPIConverterFactory
import com.google.android.gms.internal.measurement.I1_2
import com.google.android.gms.internal.measurement.L_2
import com.launchdarkly.sdk.android.D_2
import components.ViewModelServiceComponent
import config.FlagConfig
import config.IndexedConfig
import contentapi.ContentApi
import converters.MapperStub
import core.DependencyPair
import dashboard.DashboardUseCase
import datamappers.DataMapper
import device.ContextHelper
import dining.DiningRepository
import diningapi.DiningApi
import directory.DirectoryRepository
import directoryapi.DirectoryApi
import events.GetEventsUseCase
import eventsapi.EventsApi
import factories.EntryFactory
import factories.ItemFactory
import flags.FlagHolder
import flows.StateFlows
import formatting.DefaultFormatter
import forms.ActiveFormsUseCase
import forms.FormsActionUseCase
import forms.FormsStateUseCase
import forms.SingleSourceHolder
import formscache.FormsCache
import formsdata.FormsRepository
import formsdatasource.FormsRemoteDataSource
import formsremote.BrandingApi
import formsremote.DataWrapper
import formsremote.FormsApi
import formsremote.FormsResponseMapper
import http.HttpClient
import json.JsonApiObjectMapper
import jsonconverters.JsonConverterFactory
import listings.ListingsApi
import listviews.ListViewModel
import livefeed.LiveFeedApi
import mappers.SimpleMapper
import markers.GeneratedServiceComponent
import messaging.MessagingHomeViewModel
import messaging.MessagingViewModel
import network.RemoteClient
import options.IndexedOption
import pages.PagesUseCase
import pagesapi.PagesApi
import preferences.SharedPreferencesManager
import remote.PagedRemoteSource
import resources.ResourcesRepository
import resourcesapi.ResourcesApi
import roomsapi.RoomsApi
import scope.CachedProvider
import scope.ScopedProviders
import screens.ScreenViewModel
import sections.GetCurrentSectionUseCase
import setup.SetupModule
import shared.ListingBundle
import shared.ServiceBundle
import shared.SharedModel
import shared.SourceBundle
import shared.SourcePair
import shared.UseCaseBundle
import state.StateHandle
import storage.StorageApi
import store.SharedStore
import storeviews.StoreViewModel
import uimappers.UiModelMapper
import users.UserStore
import usecases.CompositeUseCase
import valuemappers.IndexedValueMapper

class ServiceFactory(
    @JvmField val component: AppServiceLocator,
    retainedComponent: ScopedComponent,
    @JvmField val defaultMapper: SimpleMapper,
    @JvmField val flagConfig: FlagConfig,
    indexedConfig: IndexedConfig,
    @JvmField val valueMapper: IndexedValueMapper,
    setupModule: SetupModule,
    @JvmField val entryFactory: EntryFactory,
    @JvmField val detailEntryFactory: EntryFactory,
    secondSetupModule: SetupModule,
    @JvmField val dataMapper: DataMapper,
    @JvmField val secondaryValueMapper: IndexedValueMapper,
    extraMapper: SimpleMapper,
    @JvmField val listEntryFactory: EntryFactory,
    bindingModule: BindingModule,
    itemFactory: ItemFactory,
    secondItemFactory: ItemFactory,
    extraValueMapper: IndexedValueMapper,
    @JvmField val simpleMapper: SimpleMapper,
    @JvmField val stateHandle: StateHandle,
) : ViewModelServiceComponent, GeneratedServiceComponent {

    /**
     * Provider fields are created in declaration order, not id order. Each SwitchingProvider
     * receives this while construction is still under way, so any field declared further down is
     * still null at that moment. The integer is the only thing that tells the providers apart, and
     * nothing checks that a field's name matches what its id yields.
     */
    @JvmField val scopedProvider1: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 1))
    /**
     * Unwrapped providers are stored as bare SwitchingProvider objects. Whatever their get()
     * yields is decided inside SwitchingProvider by the id, here 0, and this class puts no caching
     * wrapper in front of them.
     */
    @JvmField val viewModelProvider0: SwitchingProvider = SwitchingProvider(component, this, 0)
    @JvmField val viewModelProvider2: SwitchingProvider = SwitchingProvider(component, this, 2)
    @JvmField val viewModelProvider3: SwitchingProvider = SwitchingProvider(component, this, 3)
    /**
     * Read by createAthleticsViewModel, which casts get() to AthleticsApi. That cast throws
     * ClassCastException at the call if id 5 yields another type.
     */
    @JvmField val athleticsApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 5))
    /**
     * Source of the ContentApi that createContentPair wraps in a PagedRemoteSource together with
     * DataMapper(22).
     */
    @JvmField val contentApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 6))
    @JvmField val viewModelProvider4: SwitchingProvider = SwitchingProvider(component, this, 4)
    @JvmField val viewModelProvider7: SwitchingProvider = SwitchingProvider(component, this, 7)
    @JvmField val viewModelProvider8: SwitchingProvider = SwitchingProvider(component, this, 8)
    @JvmField val viewModelProvider9: SwitchingProvider = SwitchingProvider(component, this, 9)
    @JvmField val viewModelProvider10: SwitchingProvider = SwitchingProvider(component, this, 10)
    @JvmField val scopedProvider12: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 12))
    @JvmField val viewModelProvider11: SwitchingProvider = SwitchingProvider(component, this, 11)
    @JvmField val viewModelProvider13: SwitchingProvider = SwitchingProvider(component, this, 13)
    @JvmField val scopedProvider15: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 15))
    @JvmField val viewModelProvider14: SwitchingProvider = SwitchingProvider(component, this, 14)
    @JvmField val viewModelProvider16: SwitchingProvider = SwitchingProvider(component, this, 16)
    @JvmField val viewModelProvider17: SwitchingProvider = SwitchingProvider(component, this, 17)
    /**
     * Shared by createDiningServiceBundle and createDiningViewModel, so both dining builders read
     * the API through this one cached wrapper object.
     */
    @JvmField val diningApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 19))
    @JvmField val viewModelProvider18: SwitchingProvider = SwitchingProvider(component, this, 18)
    @JvmField val viewModelProvider20: SwitchingProvider = SwitchingProvider(component, this, 20)
    @JvmField val viewModelProvider21: SwitchingProvider = SwitchingProvider(component, this, 21)
    @JvmField val viewModelProvider22: SwitchingProvider = SwitchingProvider(component, this, 22)
    /**
     * formsRepository takes its FormsCache from here on each call. Every other part of a
     * FormsRepository is rebuilt per call, so this provider is the one point through which the
     * forms use cases can share cached data.
     */
    @JvmField val formsCacheProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 24))
    @JvmField val viewModelProvider23: SwitchingProvider = SwitchingProvider(component, this, 23)
    /**
     * Supplies the EventsApi that createEventsViewModel feeds into a PagedRemoteSource together
     * with ItemFactory(0).
     */
    @JvmField val eventsApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 26))
    @JvmField val viewModelProvider25: SwitchingProvider = SwitchingProvider(component, this, 25)
    @JvmField val viewModelProvider27: SwitchingProvider = SwitchingProvider(component, this, 27)
    @JvmField val viewModelProvider28: SwitchingProvider = SwitchingProvider(component, this, 28)
    @JvmField val scopedProvider31: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 31))
    @JvmField val scopedProvider30: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 30))
    @JvmField val viewModelProvider29: SwitchingProvider = SwitchingProvider(component, this, 29)
    /**
     * Read by createPagesUseCase, which nests the PagesApi inside two DataWrapper layers before
     * handing it to PagesUseCase.
     */
    @JvmField val pagesApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 33))
    @JvmField val viewModelProvider32: SwitchingProvider = SwitchingProvider(component, this, 32)
    @JvmField val viewModelProvider34: SwitchingProvider = SwitchingProvider(component, this, 34)
    @JvmField val viewModelProvider35: SwitchingProvider = SwitchingProvider(component, this, 35)
    @JvmField val viewModelProvider36: SwitchingProvider = SwitchingProvider(component, this, 36)
    @JvmField val viewModelProvider37: SwitchingProvider = SwitchingProvider(component, this, 37)
    @JvmField val viewModelProvider38: SwitchingProvider = SwitchingProvider(component, this, 38)
    @JvmField val viewModelProvider39: SwitchingProvider = SwitchingProvider(component, this, 39)
    @JvmField val viewModelProvider40: SwitchingProvider = SwitchingProvider(component, this, 40)
    @JvmField val viewModelProvider41: SwitchingProvider = SwitchingProvider(component, this, 41)
    @JvmField val viewModelProvider42: SwitchingProvider = SwitchingProvider(component, this, 42)
    @JvmField val viewModelProvider43: SwitchingProvider = SwitchingProvider(component, this, 43)
    @JvmField val viewModelProvider44: SwitchingProvider = SwitchingProvider(component, this, 44)
    @JvmField val viewModelProvider45: SwitchingProvider = SwitchingProvider(component, this, 45)
    /**
     * Read by createListingBundle, which pairs the ListingsApi with a new EntryFactory(0) rather
     * than with one of the constructor's entry factories.
     */
    @JvmField val listingsApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 47))
    @JvmField val viewModelProvider46: SwitchingProvider = SwitchingProvider(component, this, 46)
    @JvmField val viewModelProvider48: SwitchingProvider = SwitchingProvider(component, this, 48)
    @JvmField val viewModelProvider49: SwitchingProvider = SwitchingProvider(component, this, 49)
    @JvmField val viewModelProvider50: SwitchingProvider = SwitchingProvider(component, this, 50)
    @JvmField val viewModelProvider51: SwitchingProvider = SwitchingProvider(component, this, 51)
    @JvmField val viewModelProvider52: SwitchingProvider = SwitchingProvider(component, this, 52)
    @JvmField val viewModelProvider53: SwitchingProvider = SwitchingProvider(component, this, 53)
    @JvmField val scopedProvider55: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 55))
    @JvmField val viewModelProvider54: SwitchingProvider = SwitchingProvider(component, this, 54)
    @JvmField val viewModelProvider56: SwitchingProvider = SwitchingProvider(component, this, 56)
    @JvmField val viewModelProvider57: SwitchingProvider = SwitchingProvider(component, this, 57)
    @JvmField val viewModelProvider58: SwitchingProvider = SwitchingProvider(component, this, 58)
    @JvmField val viewModelProvider59: SwitchingProvider = SwitchingProvider(component, this, 59)
    @JvmField val viewModelProvider60: SwitchingProvider = SwitchingProvider(component, this, 60)
    @JvmField val viewModelProvider61: SwitchingProvider = SwitchingProvider(component, this, 61)
    @JvmField val scopedProvider63: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 63))
    @JvmField val viewModelProvider62: SwitchingProvider = SwitchingProvider(component, this, 62)
    @JvmField val scopedProvider65: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 65))
    @JvmField val viewModelProvider64: SwitchingProvider = SwitchingProvider(component, this, 64)
    @JvmField val scopedProvider67: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 67))
    @JvmField val viewModelProvider66: SwitchingProvider = SwitchingProvider(component, this, 66)
    /**
     * Read by storageServiceBundle. The field holds the ScopedProviders.cached wrapper, not the
     * raw SwitchingProvider for id 69.
     */
    @JvmField val storageApiProvider: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 69))
    @JvmField val viewModelProvider68: SwitchingProvider = SwitchingProvider(component, this, 68)
    @JvmField val scopedProvider72: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 72))
    @JvmField val scopedProvider71: CachedProvider = ScopedProviders.cached(SwitchingProvider(component, this, 71))
    @JvmField val viewModelProvider70: SwitchingProvider = SwitchingProvider(component, this, 70)
    @JvmField val viewModelProvider73: SwitchingProvider = SwitchingProvider(component, this, 73)
    @JvmField val viewModelProvider74: SwitchingProvider = SwitchingProvider(component, this, 74)
    @JvmField val viewModelProvider75: SwitchingProvider = SwitchingProvider(component, this, 75)
    @JvmField val viewModelProvider76: SwitchingProvider = SwitchingProvider(component, this, 76)
    @JvmField val viewModelProvider77: SwitchingProvider = SwitchingProvider(component, this, 77)
    /**
     * From here on the providers carry descriptive names and larger ids. The ids skip values, and
     * their declaration order is not numeric; for example 85 is declared just before 81. Find a
     * provider by its field, since that is what the view-model map below refers to.
     */
    @JvmField val splashViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 78)
    @JvmField val sectionViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 79)
    @JvmField val loginViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 80)
    @JvmField val languageViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 85)
    @JvmField val countryPickerStateProvider: SwitchingProvider = SwitchingProvider(component, this, 81)
    @JvmField val combinedFeedViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 86)
    @JvmField val newsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 87)
    @JvmField val liveFeedViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 88)
    @JvmField val eventsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 90)
    @JvmField val diningViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 89)
    @JvmField val settingsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 99)
    @JvmField val notificationsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 100)
    @JvmField val documentsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 107)
    @JvmField val formsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 111)
    @JvmField val roomsFormsDetailsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 112)
    @JvmField val classworkViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 95)
    @JvmField val changeRoomClassViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 96)
    @JvmField val classSectionMenuViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 97)
    @JvmField val classInfoViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 98)
    @JvmField val mediaMenuViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 91)
    @JvmField val schoolsMenuViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 92)
    @JvmField val assignmentViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 150)
    @JvmField val submissionHistoryViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 151)
    @JvmField val documentDetailsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 160)
    @JvmField val documentPreviewViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 161)
    @JvmField val timezoneListViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 170)
    @JvmField val announcementChannelsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 171)
    @JvmField val messagesViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 172)
    @JvmField val chatViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 120)
    @JvmField val behaviorViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 140)
    @JvmField val activityLogViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 141)
    @JvmField val pbisNotesViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 142)
    @JvmField val streamsViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 130)
    @JvmField val threadInfoViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 121)
    @JvmField val staffViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 210)
    @JvmField val notificationsListViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 211)
    @JvmField val participantClassSelectorViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 180)
    @JvmField val notificationCenterViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 181)
    /**
     * The view-model map that follows casts its whole String-keyed map to providers of ViewModel
     * without a check. A provider whose id yields something that is not a ViewModel therefore
     * fails only when that entry's get() result is used, not when the map is built.
     */
    @JvmField val formV2ViewModelProvider: SwitchingProvider = SwitchingProvider(component, this, 190)

    // Keyed by class name. StoreViewModel and ScreenViewModel come from several ids each, so no one
    // provider stands for them and they are left out; ListViewModel is the athletics section's (4).
    @Suppress("UNCHECKED_CAST")
    override fun getHiltViewModelMap(): Map<Class<*>, javax.inject.Provider<androidx.lifecycle.ViewModel>> =
        dagger.internal.LazyClassKeyMap.of(mapOf(SharedModel::class.java.name to viewModelProvider18,
            AccountsViewModel::class.java.name to viewModelProvider36, MessagingHomeViewModel::class.java.name to viewModelProvider39,
            CatalogViewModel::class.java.name to viewModelProvider51, MessagingViewModel::class.java.name to viewModelProvider58,
            app.main.sections.SplashViewModel::class.java.name to splashViewModelProvider,
            app.main.sections.SectionViewModel::class.java.name to sectionViewModelProvider,
            app.util.LoginViewModel::class.java.name to loginViewModelProvider,
            app.util.LanguageViewModel::class.java.name to languageViewModelProvider,
            app.util.CountryPickerState::class.java.name to countryPickerStateProvider,
            com.branelor.media.combined.feed.ui.CombinedFeedViewModel::class.java.name to combinedFeedViewModelProvider,
            app.news.ui.NewsViewModel::class.java.name to newsViewModelProvider,
            livefeed.LiveFeedViewModel::class.java.name to liveFeedViewModelProvider,
            events.EventsViewModel::class.java.name to eventsViewModelProvider,
            app.dining.viewmodel.DiningViewModel::class.java.name to diningViewModelProvider,
            com.branelor.media.settings.ui.SettingsViewModel::class.java.name to settingsViewModelProvider,
            app.notifications.settings.NotificationsViewModel::class.java.name to notificationsViewModelProvider,
            app.documents.nav.DocumentsViewModel::class.java.name to documentsViewModelProvider,
            app.forms.rooms.FormsViewModel::class.java.name to formsViewModelProvider,
            com.branelor.forms.ui.details.RoomsFormsDetailsViewModel::class.java.name to roomsFormsDetailsViewModelProvider,
            app.submit.adapters.ClassworkViewModel::class.java.name to classworkViewModelProvider,
            app.classmenu.flow.ChangeRoomClassViewModel::class.java.name to changeRoomClassViewModelProvider,
            app.classmenu.flow.ClassSectionMenuViewModel::class.java.name to classSectionMenuViewModelProvider,
            app.classinfo.ClassInfoViewModel::class.java.name to classInfoViewModelProvider,
            app.chat.flows.MediaMenuViewModel::class.java.name to mediaMenuViewModelProvider,
            app.schools.menu.SchoolsMenuViewModel::class.java.name to schoolsMenuViewModelProvider,
            com.branelor.submit.assignment.AssignmentViewModel::class.java.name to assignmentViewModelProvider,
            app.navigation.SubmissionHistoryViewModel::class.java.name to submissionHistoryViewModelProvider,
            com.branelor.materials.documents.ui.DocumentDetailsViewModel::class.java.name to documentDetailsViewModelProvider,
            app.documents.nav.DocumentPreviewViewModel::class.java.name to documentPreviewViewModelProvider,
            app.notifications.settings.TimezoneListViewModel::class.java.name to timezoneListViewModelProvider,
            app.notifications.settings.AnnouncementChannelsViewModel::class.java.name to announcementChannelsViewModelProvider,
            app.notifications.settings.MessagesViewModel::class.java.name to messagesViewModelProvider,
            app.chat.messages.ChatViewModel::class.java.name to chatViewModelProvider,
            app.behavior.ui.BehaviorViewModel::class.java.name to behaviorViewModelProvider,
            app.behavior.ui.ActivityLogViewModel::class.java.name to activityLogViewModelProvider,
            app.classmenu.reset.PbisNotesViewModel::class.java.name to pbisNotesViewModelProvider,
            streams.StreamsViewModel::class.java.name to streamsViewModelProvider,
            chat.threadinfo.ChatThreadViewModel::class.java.name to threadInfoViewModelProvider,
            listviews.ListViewModel::class.java.name to viewModelProvider4,
            com.branelor.media.staff.ui.StaffViewModel::class.java.name to staffViewModelProvider,
            com.branelor.media.notifications.ui.NotificationsListViewModel::class.java.name to notificationsListViewModelProvider,
            app.chat.messages.ParticipantClassSelectorViewModel::class.java.name to participantClassSelectorViewModelProvider,
            notificationcenter.ui.viewmodel.MessagesViewModel::class.java.name to notificationCenterViewModelProvider,
            app.forms.details.FormV2ViewModel::class.java.name to formV2ViewModelProvider)
            as Map<String, javax.inject.Provider<androidx.lifecycle.ViewModel>>)

    /**
     * Returns an empty map, so no view-model class gets an assisted entry from this component.
     */
    override fun getHiltViewModelAssistedMap(): Map<Class<*>, Any> = emptyMap()

    companion object {

        // Pairs the locator's rooms user-id use case with a repository from roomsRepository. Both
        // are set through the bundle's mutable fields after a no-argument construction.
        // createMessagingViewModel builds from the same two inputs.
        @JvmStatic
        fun createRoomsBundle(instance: ServiceFactory): UseCaseBundle {
            val getRoomsUserId = AppServiceLocator.roomsUserIdUseCase(instance.component)
            // roomsRepository returns a new DataWrapper on each call, so this bundle does not
            // share its repository object with a MessagingViewModel built separately.
            val repository = instance.roomsRepository()
            val bundle = UseCaseBundle()
            bundle.contextUseCase = getRoomsUserId
            bundle.repository = repository
            return bundle
        }

        // Builds the forms screen model. An ActiveFormsUseCase is made from the locator's core
        // dependencies, a new FormsRepository and the locale use case, then placed in the
        // ScreenViewModel's second slot, with a UiModelMapper in the third.
        @JvmStatic
        fun createFormsScreenViewModel(instance: ServiceFactory): ScreenViewModel {
            val component = instance.component
            val coreDependencies = component.coreDependencies()
            val formsRepository = instance.formsRepository()
            val getCurrentLocaleUseCase = component.currentLocaleUseCase()
            val getActiveFormsV2OnFormsPageUseCase =
                ActiveFormsUseCase(coreDependencies, formsRepository, getCurrentLocaleUseCase)
            // UiModelMapper is also built as UiModelMapper(24) in createAthleticsViewModel. The
            // integer argument is the only difference between the two constructions.
            val mapper = UiModelMapper(27)
            // Slots are filled by assignment after construction. createLiveFeedViewModel fills
            // first and second of this same type instead, so what each slot holds depends on which
            // function built the model.
            val viewModel = ScreenViewModel()
            viewModel.second = getActiveFormsV2OnFormsPageUseCase
            viewModel.third = mapper
            viewModel.first = ""
            return viewModel
        }

        // Builds the same ActiveFormsUseCase as createFormsScreenViewModel from the same three
        // inputs. A change to that construction has to be made in both functions to keep them
        // alike.
        @JvmStatic
        fun createActiveFormsUseCase(instance: ServiceFactory): ActiveFormsUseCase {
            val component = instance.component
            return ActiveFormsUseCase(component.coreDependencies(), instance.formsRepository(), component.currentLocaleUseCase())
        }

        // Builds a classes repository from the locator's ClassesApi and a new SimpleMapper, then
        // pairs it with the locator's ClassesRepository. createClassesSourcePair builds identical
        // inputs and differs only in returning them through the SourcePair constructor instead of
        // mutable SourceBundle fields.
        @JvmStatic
        fun createClassesSourceBundle(instance: ServiceFactory): SourceBundle {
            val component = instance.component
            // get() returns an untyped value that is cast here. A provider wired to a different
            // type therefore fails with ClassCastException at this call, not when the factory is
            // constructed.
            val classesApi = component.classesApiProvider.get() as ClassesApi
            val mapper = SimpleMapper()
            val pair = I1_2(classesApi, mapper)
            val repository = com.google.gson.internal.e_2(pair, 0.toByte())
            // The same classesRepositoryProvider is cast to ClassesSource in
            // createDashboardUseCase and createAccountsViewModel. The object it yields must
            // satisfy both ClassesRepository and ClassesSource, or one of these casts fails.
            val classesRepository = component.classesRepositoryProvider.get() as ClassesRepository
            val bundle = SourceBundle()
            bundle.first = repository
            bundle.second = classesRepository
            return bundle
        }

        // Same inputs as createClassesSourceBundle, each built anew, so the two functions' results
        // share only the locator-held ClassesApi and ClassesRepository objects.
        @JvmStatic
        fun createClassesSourcePair(instance: ServiceFactory): SourcePair {
            val component = instance.component
            val classesApi = component.classesApiProvider.get() as ClassesApi
            val mapper = SimpleMapper()
            val pair = I1_2(classesApi, mapper)
            val repository = com.google.gson.internal.e_2(pair, 0.toByte())
            val classesRepository = component.classesRepositoryProvider.get() as ClassesRepository
            return SourcePair(repository, classesRepository)
        }

        // Returns the current-section use case paired with a SourceWrapper. That wrapper holds a
        // PagedRemoteSource reading ContentApi through DataMapper(22), and its second argument is
        // the zero character, passed as given.
        @JvmStatic
        fun createContentPair(instance: ServiceFactory): DependencyPair {
            return DependencyPair(
                instance.component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                SourceWrapper(PagedRemoteSource(instance.contentApiProvider.get() as ContentApi, DataMapper(22)), '\u0000')
            )
        }

        // Gathers five locator-held inputs: the session source from the static sessionSource
        // helper, the classes repository viewed as ClassesSource, core dependencies, the
        // current-section use case and the user store. They are passed positionally, so their
        // order must match DashboardUseCase's parameter order.
        @JvmStatic
        fun createDashboardUseCase(instance: ServiceFactory): DashboardUseCase {
            val component = instance.component
            return DashboardUseCase(
                AppServiceLocator.sessionSource(component),
                component.classesRepositoryProvider.get() as ClassesSource,
                component.coreDependencies(),
                component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                component.userStoreProvider.get() as UserStore
            )
        }

        // Builds a DiningRepository the same way createDiningViewModel does, over
        // SourceBundle(diningApi, MapperStub(DataMapper(7), 5)), and pairs it with the
        // current-section use case. Keep the two constructions in step when either changes.
        @JvmStatic
        fun createDiningServiceBundle(instance: ServiceFactory): ServiceBundle {
            return ServiceBundle(
                instance.component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                DiningRepository(SourceBundle(instance.diningApiProvider.get() as DiningApi, MapperStub(DataMapper(7), 5)))
            )
        }

        // FormsActionUseCase is built by five functions that differ only in the trailing integer,
        // 0 through 4 in function-name order. Each call also builds a new FormsRepository through
        // formsRepository, which shares only its FormsCache with other repositories.
        @JvmStatic
        fun createFormsActionUseCase0(instance: ServiceFactory): FormsActionUseCase {
            return FormsActionUseCase(instance.formsRepository(), 0)
        }

        // Wraps the locator's session source in a new SourceWrapper using the one-argument
        // constructor. createContentPair uses the two-argument form.
        @JvmStatic
        fun createSessionWrapper(instance: ServiceFactory): SourceWrapper {
            return SourceWrapper(AppServiceLocator.sessionSource(instance.component))
        }

        // Builds a branding API with the same builder steps as formsRepository, but reads the base
        // URL from its own preference key and registers only the locator's JSON converter factory,
        // with no JSON:API converter. The API goes into ServiceBundle(api, IndexedConfig(26)),
        // which is held by a SingleSourceHolder that is itself wrapped in a second
        // SingleSourceHolder.
        @JvmStatic
        fun createBrandingHolder(instance: ServiceFactory): SingleSourceHolder {
            val component = instance.component
            val gsonConverterFactory = component.converterFactoryProvider.get() as JsonConverterFactory
            val okHttpClient = component.httpClientProvider.get() as HttpClient
            val sharedPreferencesManager = component.preferencesManagerProvider.get() as SharedPreferencesManager
            val builder = SharedModel(14)
            // This literal repeats the fallback passed to getString below, so the two must change
            // together for both paths to give the same default.
            val defaultUrl = "https://branding-api.example/"
            // An empty stored URL is replaced by the default as the fallback value
            val storedUrl = sharedPreferencesManager.getString("forms_branding_url", "https://branding-api.example/")
            // Worked case: a stored empty string has length 0, becomes null here, and the elvis on
            // the next line picks defaultUrl. Any non-empty string, including one made only of
            // spaces, is kept as is and used as the base URL.
            val brandingUrl = if (storedUrl.length <= 0) null else storedUrl
            // The base URL is read when this holder is built, so a later change to the stored
            // preference affects only holders built after it.
            builder.baseUrl(brandingUrl ?: defaultUrl)
            builder.addConverterFactory(gsonConverterFactory)
            builder.client(okHttpClient)
            val brandingApi = builder.build().create(BrandingApi::class.java) as BrandingApi
            D_2.f(brandingApi)
            val resultMapper = IndexedConfig(26)
            val serviceBundle = ServiceBundle(brandingApi, resultMapper)
            val holder = SingleSourceHolder(serviceBundle)
            // The returned holder contains the inner holder, not the bundle itself, so a caller
            // reaches the ServiceBundle through two SingleSourceHolder levels.
            return SingleSourceHolder(holder)
        }

        @JvmStatic
        fun createFormsActionUseCase1(instance: ServiceFactory): FormsActionUseCase {
            return FormsActionUseCase(instance.formsRepository(), 1)
        }

        @JvmStatic
        fun createFormsActionUseCase2(instance: ServiceFactory): FormsActionUseCase {
            return FormsActionUseCase(instance.formsRepository(), 2)
        }

        // PagesUseCase receives core dependencies plus the cached PagesApi nested in two
        // DataWrapper layers. The single-argument DataWrapper constructor is used for both layers.
        @JvmStatic
        fun createPagesUseCase(instance: ServiceFactory): PagesUseCase {
            return PagesUseCase(
                instance.component.coreDependencies(),
                DataWrapper(DataWrapper(instance.pagesApiProvider.get() as PagesApi))
            )
        }

        // StoreViewModel objects are built by several functions. All of them share the locator's
        // SharedStore provider and differ only in the integer, here 11.
        @JvmStatic
        fun createStoreViewModel11(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 11)
        }

        @JvmStatic
        fun createStoreViewModel14(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 14)
        }

        // Builds the live-feed screen model. A LiveFeedApi is obtained by casting the result of
        // L_2.j, called with the locator's main remote client, instead of coming from a cached
        // provider field. That API is combined with MapperStub(DataMapper(7), 12) into a
        // repository, and a UseCaseBundle joins the repository with the current-section use case.
        @JvmStatic
        fun createLiveFeedViewModel(instance: ServiceFactory): ScreenViewModel {
            val component = instance.component
            val getCurrentSectionUseCase = component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val liveFeedApi = L_2.j(
                component.remoteClientProvider.get() as RemoteClient,
                "retrofit",
                LiveFeedApi::class.java,
                "create(...)"
            ) as LiveFeedApi
            D_2.f(liveFeedApi)
            val mapperStub = MapperStub(DataMapper(7), 12)
            val pair = I1_2(liveFeedApi, mapperStub)
            val liveFeedRepository = com.google.gson.internal.e_2(pair)
            val getLiveFeedListUseCase = UseCaseBundle()
            getLiveFeedListUseCase.contextUseCase = getCurrentSectionUseCase
            getLiveFeedListUseCase.repository = liveFeedRepository
            val mapper = SimpleMapper()
            // Here the use case goes in first and a new SimpleMapper in second, unlike
            // createFormsScreenViewModel, which uses second and third. Code reading
            // ScreenViewModel slots has to know which builder produced the model.
            val viewModel = ScreenViewModel()
            viewModel.first = getLiveFeedListUseCase
            viewModel.second = mapper
            return viewModel
        }

        @JvmStatic
        fun createStoreViewModel19(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 19)
        }

        // Passes seven constructor arguments positionally: account source, account settings, a new
        // IndexedOption(27, false), the classes repository as ClassesSource, account preferences,
        // FlagHolder(false) and the locale provider. Inserting or reordering one argument shifts
        // every later one.
        @JvmStatic
        fun createAccountsViewModel(instance: ServiceFactory): AccountsViewModel {
            val component = instance.component
            return AccountsViewModel(
                component.accountSource(),
                component.accountSettingsProvider.get() as AccountSettings,
                IndexedOption(27, false),
                component.classesRepositoryProvider.get() as ClassesSource,
                component.accountPreferences(),
                FlagHolder(false),
                component.localeProvider()
            )
        }

        // Returns a ListingBundle. Its first argument is I1_2 called with the current-section use
        // case and a SourceWrapper around the listings API paired with EntryFactory(0). Its second
        // argument is IndexedOption(26, false).
        @JvmStatic
        fun createListingBundle(instance: ServiceFactory): ListingBundle {
            val getCurrentSectionUseCase = instance.component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val listingsApi = instance.listingsApiProvider.get() as ListingsApi
            val entryFactory = EntryFactory(0)
            val pair = DependencyPair(listingsApi, entryFactory)
            val wrapper = SourceWrapper(pair)
            val bundle = I1_2(getCurrentSectionUseCase, wrapper)
            val option = IndexedOption(26, false)
            return ListingBundle(bundle, option)
        }

        // Session form of CompositeUseCase, built from the session source, the current-section use
        // case and the user store. createFormsCompositeUseCase builds the same type from a
        // different set of three inputs.
        @JvmStatic
        fun createSessionCompositeUseCase(instance: ServiceFactory): CompositeUseCase {
            val component = instance.component
            return CompositeUseCase(
                AppServiceLocator.sessionSource(component),
                component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase,
                component.userStoreProvider.get() as UserStore
            )
        }

        // Forms form of CompositeUseCase: core dependencies, a FormsStateUseCase over core
        // dependencies, a new FormsRepository and the locale use case, and a new DefaultFormatter.
        // coreDependencies() is called twice, so the two arguments are one object only if the
        // locator returns the same one each time.
        @JvmStatic
        fun createFormsCompositeUseCase(instance: ServiceFactory): CompositeUseCase {
            val component = instance.component
            return CompositeUseCase(
                component.coreDependencies(),
                FormsStateUseCase(component.coreDependencies(), instance.formsRepository(), component.currentLocaleUseCase()),
                DefaultFormatter()
            )
        }

        // Builds two account use cases. One is a local AccountUseCase over the locator's
        // AccountStore with FlagHolder(false) and the integer 1; the other comes from the
        // locator's static accountUseCase helper. ContextHelper(context, 12) is the last of six
        // positional constructor arguments.
        @JvmStatic
        fun createMessagingHomeViewModel(instance: ServiceFactory): MessagingHomeViewModel {
            val component = instance.component
            val accountStore = component.accountStoreProvider.get() as AccountStore
            val flagHolder = FlagHolder(false)
            val accountUseCase = AccountUseCase(accountStore, flagHolder, 1)
            val sharedAccountUseCase = AppServiceLocator.accountUseCase(component)
            val accountLookup = AppServiceLocator.accountLookup(component)
            val localeProvider = component.localeProvider()
            val getCurrentLocaleUseCase = component.currentLocaleUseCase()
            val context: Context = component.contextModule.context
            D_2.f(context)
            val contextHelper = ContextHelper(context, 12)
            return MessagingHomeViewModel(
                accountUseCase,
                sharedAccountUseCase,
                accountLookup,
                localeProvider,
                getCurrentLocaleUseCase,
                contextHelper
            )
        }

        @JvmStatic
        fun createFormsActionUseCase3(instance: ServiceFactory): FormsActionUseCase {
            return FormsActionUseCase(instance.formsRepository(), 3)
        }

        @JvmStatic
        fun createFormsActionUseCase4(instance: ServiceFactory): FormsActionUseCase {
            return FormsActionUseCase(instance.formsRepository(), 4)
        }

        // Returns the stored field, so every call hands out the one CachedProvider object created
        // in the constructor for id 1.
        @JvmStatic
        fun scopedProvider1Of(instance: ServiceFactory): CachedProvider = instance.scopedProvider1

        // Returns the constructor's FlagConfig unchanged. The accessors from here to
        // scopedProvider31Of follow the same pattern and build nothing.
        @JvmStatic
        fun flagConfigOf(instance: ServiceFactory): FlagConfig = instance.flagConfig

        @JvmStatic
        fun valueMapperOf(instance: ServiceFactory): IndexedValueMapper = instance.valueMapper

        @JvmStatic
        fun scopedProvider15Of(instance: ServiceFactory): CachedProvider = instance.scopedProvider15

        @JvmStatic
        fun entryFactoryOf(instance: ServiceFactory): EntryFactory = instance.entryFactory

        @JvmStatic
        fun detailEntryFactoryOf(instance: ServiceFactory): EntryFactory = instance.detailEntryFactory

        @JvmStatic
        fun dataMapperOf(instance: ServiceFactory): DataMapper = instance.dataMapper

        @JvmStatic
        fun scopedProvider30Of(instance: ServiceFactory): CachedProvider = instance.scopedProvider30

        @JvmStatic
        fun secondaryValueMapperOf(instance: ServiceFactory): IndexedValueMapper = instance.secondaryValueMapper

        @JvmStatic
        fun scopedProvider31Of(instance: ServiceFactory): CachedProvider = instance.scopedProvider31

        // Reads the locator's context twice and builds two ContextHelper objects, with the
        // integers 11 and 16. createContextHelperWrapper builds another ContextHelper(context,
        // 16), which is a separate object from the second one here.
        @JvmStatic
        fun createContextHelperPair(instance: ServiceFactory): DependencyPair {
            val component = instance.component
            val context: Context = component.contextModule.context
            D_2.f(context)
            val contextHelper = ContextHelper(context, 11)
            val secondContext: Context = component.contextModule.context
            D_2.f(secondContext)
            val secondContextHelper = ContextHelper(secondContext, 16)
            return DependencyPair(contextHelper, secondContextHelper)
        }

        // Returns a new wrapper around ContextHelper(context, 16). The declared return type is the
        // wrapper class, not ContextHelper.
        @JvmStatic
        fun createContextHelperWrapper(instance: ServiceFactory): com.google.gson.internal.e_2 {
            val context: Context = instance.component.contextModule.context
            D_2.f(context)
            val contextHelper = ContextHelper(context, 16)
            return com.google.gson.internal.e_2(contextHelper)
        }

        @JvmStatic
        fun createStoreViewModel3(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 3)
        }

        // Builds the athletics list model as a chain. The cached AthleticsApi and
        // AthleticsMapper(DataMapper(7)) form a SourcePair, which backs AthleticsRepository.
        // GetAthleticsListUseCase then combines that repository with core dependencies and the
        // current section.
        @JvmStatic
        fun createAthleticsViewModel(instance: ServiceFactory): ListViewModel {
            val component = instance.component
            val coreDependencies = component.coreDependencies()
            val getCurrentSectionUseCase = component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val athleticsApi = instance.athleticsApiProvider.get() as AthleticsApi
            val dataMapper = DataMapper(7)
            val athleticsMapper = AthleticsMapper(dataMapper)
            val sourcePair = SourcePair(athleticsApi, athleticsMapper)
            val athleticsRepository = AthleticsRepository(sourcePair)
            val getAthleticsListUseCase =
                GetAthleticsListUseCase(coreDependencies, getCurrentSectionUseCase, athleticsRepository)
            val getCurrentLocaleUseCase = component.currentLocaleUseCase()
            val mapper = UiModelMapper(24)
            val viewModel = ListViewModel()
            viewModel.useCase = getAthleticsListUseCase
            // Slots here are useCase, then second for the locale use case and third for the
            // mapper. createEventsViewModel puts the mapper in second and the locale in third, so
            // the two ListViewModels hold these in swapped slots.
            viewModel.second = getCurrentLocaleUseCase
            viewModel.third = mapper
            // items starts as a new empty ArrayList. createEventsViewModel does not assign items,
            // so the events model keeps whatever ListViewModel sets by default.
            viewModel.items = ArrayList()
            return viewModel
        }

        @JvmStatic
        fun createStoreViewModel5(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 5)
        }

        @JvmStatic
        fun createStoreViewModel15(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 15)
        }

        @JvmStatic
        fun createStoreViewModel9(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 9)
        }

        // Ignores the instance and returns EntryFactory(FlagConfig(false), 3), using a new
        // FlagConfig rather than the constructor's flagConfig field.
        @JvmStatic
        fun createEntryFactory(instance: ServiceFactory): EntryFactory {
            return EntryFactory(FlagConfig(false), 3)
        }

        // Builds the catalog model from a CatalogApi obtained by casting the result of L_2.j,
        // called with the main remote client. The API is paired with FlagHolder(DataMapper(7))
        // inside a DataWrapper, and that wrapper is paired with core dependencies. FlagHolder is
        // constructed from a DataMapper here and from a Boolean elsewhere in this class.
        @JvmStatic
        fun createCatalogViewModel(instance: ServiceFactory): CatalogViewModel {
            val component = instance.component
            val coreDependencies = component.coreDependencies()
            val catalogApi = L_2.j(
                component.remoteClientProvider.get() as RemoteClient,
                "retrofit",
                CatalogApi::class.java,
                "create(...)"
            ) as CatalogApi
            D_2.f(catalogApi)
            val dataMapper = DataMapper(7)
            val flagHolder = FlagHolder(dataMapper)
            val apiPair = DependencyPair(catalogApi, flagHolder)
            val wrapper = DataWrapper(apiPair)
            val pair = DependencyPair(coreDependencies, wrapper)
            return CatalogViewModel(pair)
        }

        @JvmStatic
        fun createStoreViewModel13(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 13)
        }

        // Builds the dining model. A UseCaseBundle joins the current-section use case with a
        // DiningRepository over the cached DiningApi, and the model receives that bundle, the
        // locale use case and a state from StateFlows.mutable(null). Its state therefore holds
        // null until something assigns a value.
        @JvmStatic
        fun createDiningViewModel(instance: ServiceFactory): SharedModel {
            val component = instance.component
            val getCurrentSectionUseCase = component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val diningApi = instance.diningApiProvider.get() as DiningApi
            val mapperStub = MapperStub(DataMapper(7), 5)
            val sourceBundle = SourceBundle(diningApi, mapperStub)
            val diningRepository = DiningRepository(sourceBundle)
            val getMenusUseCase = UseCaseBundle()
            getMenusUseCase.contextUseCase = getCurrentSectionUseCase
            getMenusUseCase.repository = diningRepository
            val getCurrentLocaleUseCase = component.currentLocaleUseCase()
            // SharedModel is also the builder type in formsRepository and createBrandingHolder,
            // constructed there with 14. Here the no-argument constructor is used and its fields
            // are assigned afterwards.
            val viewModel = SharedModel()
            viewModel.useCase = getMenusUseCase
            viewModel.localeUseCase = getCurrentLocaleUseCase
            viewModel.state = StateFlows.mutable(null)
            return viewModel
        }

        @JvmStatic
        fun createStoreViewModel16(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 16)
        }

        // Builds the events list model. The cached EventsApi and ItemFactory(0) are wrapped as a
        // PagedRemoteSource inside a SourceWrapper, which GetEventsUseCase combines with core
        // dependencies and the current section.
        @JvmStatic
        fun createEventsViewModel(instance: ServiceFactory): ListViewModel {
            val component = instance.component
            val coreDependencies = component.coreDependencies()
            val getCurrentSectionUseCase = component.currentSectionUseCaseProvider.get() as GetCurrentSectionUseCase
            val eventsApi = instance.eventsApiProvider.get() as EventsApi
            val itemFactory = ItemFactory(0)
            val remoteSource = PagedRemoteSource(eventsApi, itemFactory)
            val wrapper = SourceWrapper(remoteSource)
            val getEventsUseCase = GetEventsUseCase(coreDependencies, getCurrentSectionUseCase, wrapper)
            // IndexedValueMapper(20) is a new object, not one of the constructor's value-mapper
            // fields.
            val mapper = IndexedValueMapper(20)
            val getCurrentLocaleUseCase = component.currentLocaleUseCase()
            val viewModel = ListViewModel()
            viewModel.useCase = getEventsUseCase
            viewModel.second = mapper
            viewModel.third = getCurrentLocaleUseCase
            return viewModel
        }

        // Each call reads the locator's context and returns a new ContextHelper(context, 22).
        @JvmStatic
        fun createContextHelper(instance: ServiceFactory): ContextHelper {
            val context: Context = instance.component.contextModule.context
            D_2.f(context)
            return ContextHelper(context, 22)
        }

        @JvmStatic
        fun createStoreViewModel7(instance: ServiceFactory): StoreViewModel {
            return StoreViewModel(instance.component.sharedStoreProvider.get() as SharedStore, 7)
        }

        // Uses the same two inputs as createRoomsBundle, but passes them to the constructor with
        // the repository first and the user-id use case second.
        @JvmStatic
        fun createMessagingViewModel(instance: ServiceFactory): MessagingViewModel {
            val getRoomsUserId = AppServiceLocator.roomsUserIdUseCase(instance.component)
            val repository = instance.roomsRepository()
            return MessagingViewModel(repository, getRoomsUserId)
        }
    }

    /**
     * Builds ResourcesRepository from a ResourcesApi obtained through L_2.j with the locator's
     * alternate remote client, which roomsRepository also uses. directoryRepository and the
     * companion's live-feed and catalog builders use the main client instead. Each call constructs
     * a new SingleSourceHolder and repository.
     */
    fun resourcesRepository(): ResourcesRepository {
        val resourcesApi = L_2.j(
            component.alternateRemoteClientProvider.get() as RemoteClient,
            "retrofit",
            ResourcesApi::class.java,
            "create(...)"
        ) as ResourcesApi
        D_2.f(resourcesApi)
        val holder = SingleSourceHolder(resourcesApi)
        return ResourcesRepository(holder)
    }

    /**
     * Called by the forms builders in the companion. Each call builds a new builder, JSON:API
     * object mapper, FormsApi, response mapper and remote data source; only the FormsCache comes
     * from a shared provider. The repository pairs the remote source with that cache held in a
     * SingleSourceHolder.
     */
    fun formsRepository(): FormsRepository {
        val gsonConverterFactory = component.converterFactoryProvider.get() as JsonConverterFactory
        val okHttpClient = component.httpClientProvider.get() as HttpClient
        val sharedPreferencesManager = component.preferencesManagerProvider.get() as SharedPreferencesManager
        val objectMapper = JsonApiObjectMapper()
        val builder = SharedModel(14)
        // This literal repeats the fallback passed to getString below, so the two must change
        // together.
        val defaultUrl = "https://forms-api.example/"
        // An empty stored URL is replaced by the default as the fallback value
        val storedUrl = sharedPreferencesManager.getString("forms_url", "https://forms-api.example/")
        // Same empty-string rule as the branding URL, but under a separate preference key, so the
        // forms and branding base URLs are stored independently. The value is read on each call,
        // so a changed preference applies to repositories built afterwards.
        val formsUrl = if (storedUrl.length <= 0) null else storedUrl
        builder.baseUrl(formsUrl ?: defaultUrl)
        // These three DTO classes are handed to the JSON:API converter. A FormsApi response type
        // outside this list is not registered with it.
        val resourceClasses = arrayOf<Class<*>>(FormsResponseDTO::class.java, FormElementDTO::class.java, IconDTO::class.java)
        // The JSON:API factory is added before the locator's JSON converter factory. As in
        // Retrofit, converter factories are consulted in the order they were added, so this order
        // decides which converter handles a given type first.
        builder.addConverterFactory(JSONAPIConverterFactory(objectMapper, *resourceClasses))
        builder.addConverterFactory(gsonConverterFactory)
        builder.client(okHttpClient)
        val formsApi = builder.build().create(FormsApi::class.java) as FormsApi
        D_2.f(formsApi)
        val responseMapper = FormsResponseMapper()
        val wrapper = DataWrapper(0)
        val remoteDataSource = FormsRemoteDataSource(formsApi, responseMapper, wrapper)
        // Cast to FormsCache. If id 24 yields another type, the cast fails as soon as a forms
        // repository is built.
        val formsCache = formsCacheProvider.get() as FormsCache
        val cacheHolder = SingleSourceHolder(formsCache)
        return FormsRepository(remoteDataSource, cacheHolder)
    }

    /**
     * Returns a DataWrapper around a SourceBundle whose first slot is a RoomsApi from the
     * alternate remote client and whose second is DataMapper(2). The declared return type is
     * DataWrapper, not a repository class.
     */
    fun roomsRepository(): DataWrapper {
        val roomsApi = L_2.j(
            component.alternateRemoteClientProvider.get() as RemoteClient,
            "retrofit",
            RoomsApi::class.java,
            "create(...)"
        ) as RoomsApi
        D_2.f(roomsApi)
        val mapper = DataMapper(2)
        val bundle = SourceBundle()
        bundle.first = roomsApi
        bundle.second = mapper
        return DataWrapper(bundle)
    }

    /**
     * Builds DirectoryRepository over a SourcePair of a DirectoryApi from the main remote client
     * and MapperStub(DataMapper(7), 25). DataMapper(7) inside a MapperStub also appears in the
     * dining and live-feed builders, with a different second integer each time.
     */
    fun directoryRepository(): DirectoryRepository {
        val directoryApi = L_2.j(
            component.remoteClientProvider.get() as RemoteClient,
            "retrofit",
            DirectoryApi::class.java,
            "create(...)"
        ) as DirectoryApi
        D_2.f(directoryApi)
        val dataMapper = DataMapper(7)
        val mapperStub = MapperStub(dataMapper, 25)
        val sourcePair = SourcePair(directoryApi, mapperStub)
        return DirectoryRepository(sourcePair)
    }

    /**
     * Returns a ServiceBundle with three parts: the storage API, a DependencyPair of the storage
     * API and MapperStub(0), and another MapperStub(0). The two MapperStub objects are separate.
     * get() is called twice on storageApiProvider, so whether both calls yield one API object is
     * up to the cached wrapper.
     */
    fun storageServiceBundle(): ServiceBundle {
        return ServiceBundle(
            storageApiProvider.get() as StorageApi,
            DependencyPair(storageApiProvider.get() as StorageApi, MapperStub(0)),
            MapperStub(0)
        )
    }
}
