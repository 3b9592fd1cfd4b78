/*
 * Holds the one state that the splash and the main frame render, and keeps it current from flows
 * started at construction: the rooms session, the rooms badges and the chat state. A guardian
 * change relaunches the session job. One startup coroutine runs the initializer and then the
 * splash load. loadContent sets the features and the product from the subscription settings, and
 * navigateToNext hides the splash. stateFlow and state expose the same uiState, and only the first
 * is writable.
 */
package app.main.sections

import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.classes.selection.ClassSelectionViewModel
import app.main.splash.ChatStateRepository
import app.main.splash.CurrentLocaleUseCase
import app.main.splash.GetSubscriptionsUseCase
import app.main.splash.Messenger
import app.main.splash.StartupRepository
import app.main.splash.SubmitRepository
import app.schools.usecase.GetSchoolsUseCase
import badges.BadgesNotifier
import c6.FeatureSettings
import c7.ClickEvent
import i5.ContentParams
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import menu.SectionKind

/**
 * The splash and the app's frame: runs the startup load and the splash gate, then follows the
 * rooms sign-in, the rooms badges and the chat state.
 */
class SplashViewModel(
    val savedStateHandle: SavedStateHandle,
    val startupRepository: StartupRepository,
    val getSubscriptionsUseCase: GetSubscriptionsUseCase,
    val getSchoolsUseCase: GetSchoolsUseCase,
    val submitRepository: SubmitRepository,
    val messenger: Messenger,
    val currentLocaleUseCase: CurrentLocaleUseCase,
    val badgesNotifier: BadgesNotifier,
    val classes: ClassSelectionViewModel,
    private val chatStateRepository: ChatStateRepository,
) : ViewModel() {

    /**
     * Starts on the splash with the media product, no features, empty subtitles and no pending
     * navigation.
     */
    private val uiState = MutableStateFlow(
        State(
            isSplashScreenVisible = true,
            isRoomsUserLoggedIn = false,
            isBottomMenuVisible = false,
            hasMediaFeature = false,
            hasRoomsFeature = false,
            currentProduct = MediaProduct,
            mediaSubtitle = "",
            roomsSubtitle = "",
            isRoomsUserGuardian = false,
            roomsBadges = RoomsBadges.NONE,
            showTranslationsPicker = ClickEvent(Unit, true),
            showTermsOfUse = ClickEvent(Unit, true),
            sectionToNavigate = null,
            openMenu = null,
        )
    )

    /**
     * A mutable holder, so the launcher gets the same reference on every guardian change.
     */
    private val sessionFlowJob = Ref.ObjectRef<Job?>()

    init {
        // Both steps run in one coroutine, so the splash load starts only after the initializer
        // returns.
        viewModelScope.launch {
            viewModelInitializer()
            splashLoadFlow()
        }
        // Drops the null that means the rooms backend has not answered yet, and drops repeats.
        val signedIn = submitRepository.flow().map { it.isSignedIn }.filterNotNull().distinctUntilChanged()
        // Every session updates the guardian flag, but the launcher runs only on the first value
        // and when the flag changes. For example, guardian values false, false, true launch it
        // twice.
        submitRepository.flow()
            .onEach { session -> uiState.update { it.copy(isRoomsUserGuardian = session.isGuardian) } }
            .map { it.isGuardian }
            .distinctUntilChanged()
            .onEach { splashJobLauncher(uiState.value, sessionFlowJob, signedIn, this, getSchoolsUseCase.session) }
            .launchIn(viewModelScope)
        badgesNotifier.roomsBadges
            .onEach { badges -> uiState.update { it.copy(roomsBadges = badges) } }
            .launchIn(viewModelScope)
        chatStateRepository.chatState.filterNotNull()
            .onEach { languageChangeHandler(it, this) }
            .launchIn(viewModelScope)
    }

    fun stateFlow(): MutableStateFlow<State> = uiState

    fun state(): StateFlow<State> = uiState.asStateFlow()

    /**
     * A media session is open once the school list has been loaded.
     */
    fun hasSession(): Boolean = getSchoolsUseCase.session.value

    /**
     * Updates the state for the sign-in first. The chat state is loaded only when signed in, and
     * that load feeds the chat collection set up in init.
     */
    suspend fun onSessionChanged(signedIn: Boolean) {
        sessionStateUpdater(signedIn, this)
        if (signedIn) chatStateRepository.load()
    }

    /**
     * A guardian's rooms organization is usable once both the rooms sign-in and the media session
     * are there.
     */
    suspend fun selectOrganization(submitted: Boolean, session: Boolean) {
        // For example, submitted true with session false passes false, so no chat load happens.
        onSessionChanged(submitted && session)
    }

    /**
     * Applies the subscribed features and, when the app was opened for some content, the section
     * that shows it.
     */
    fun loadContent(params: ContentParams, settings: FeatureSettings) {
        val media = settings.mediaFeature.enabled
        val rooms = settings.roomsFeature.enabled
        // Matches the content type to a SectionKind name, ignoring case; no match leaves nothing
        // to navigate to.
        val kind = SectionKind.entries.find { it.name.equals(params.contentType, ignoreCase = true) }
        uiState.update {
            // The bottom menu shows only when both features are on. RoomsProduct is picked only
            // when rooms alone is on; with both off, the product stays media.
            it.copy(
                hasMediaFeature = media,
                hasRoomsFeature = rooms,
                isBottomMenuVisible = media && rooms,
                currentProduct = if (media || !rooms) MediaProduct else RoomsProduct,
                sectionToNavigate = kind?.let { k ->
                    MainSection(
                        id = params.content.orEmpty(),
                        name = "",
                        appBundle = bundleOf("content" to params.content, "secondaryOrgId" to params.organizationId),
                        type = SectionType.valueOf(k.name),
                        sectionType = SectionGroup.MEDIA,
                    )
                },
            )
        }
    }

    fun navigateToNext() {
        uiState.update { it.copy(isSplashScreenVisible = false) }
    }
}
