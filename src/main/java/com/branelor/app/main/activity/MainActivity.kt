/*
 * Hosts the app's whole screen flow: a navigation host under a Compose splash, a toolbar, a bottom
 * product menu and a message bar, all driven by the splash and section view models and by the app
 * graph's repositories. Its view models and Hilt component come from SchoolApp, so the application
 * must be a SchoolApp. Once started, separate collectors turn each state change into a visibility
 * change, a navigation or a dialog. Play update info is checked at creation and at every resume,
 * and Play's update requests are routed through an activity result launcher.
 */
package com.branelor.app.main.activity

import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import app.chat.flows.MediaMenuBottomSheetDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import app.main.sections.InstallResultListener
import app.main.sections.SectionViewModel
import app.main.sections.SplashContent
import app.main.sections.SplashViewModel
import app.main.sections.UpdateClickListener
import app.main.sections.UpdateResultHandler
import app.util.LanguageDialog
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import com.branelor.spartanburgsc.databinding.ActivityMainBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.InstallStatus
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import androidx.lifecycle.viewModelScope
import app.main.sections.splashLoadFlow
import app.di.MainComponent
import app.di.ScopedComponent
import app.main.sections.SectionType
import app.main.sections.MediaProduct
import app.main.sections.RoomsProduct
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The app's single activity: the splash over the navigation host, the current section's title,
 * messages for the user, and Play's flexible in-app updates.
 */
class MainActivity : AppCompatActivity(), GeneratedComponentManager<Any> {
    lateinit var binding: ActivityMainBinding
    lateinit var navController: NavController
    lateinit var appUpdateManager: AppUpdateManager
    lateinit var managerFunctions: AppUpdateManager

    /**
     * Registered in a field initializer because activity result launchers must be registered
     * before the activity reaches STARTED; registering later in the lifecycle throws.
     */
    val updateResultLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), InstallResultListener(this))

    /**
     * Adapts Play's start-for-result callback to the launcher above; the request code and options
     * bundle are ignored, and the launcher's own contract delivers the result to
     * InstallResultListener.
     */
    val intentSenderStarter = IntentSenderForResultStarter { intent, _, fillInIntent, flagsMask, flagsValues, _, _ ->
        updateResultLauncher.launch(
            IntentSenderRequest.Builder(intent).setFillInIntent(fillInIntent).setFlags(flagsValues, flagsMask).build()
        )
    }

    /**
     * Only the DOWNLOADED status reacts, with an indefinite snackbar whose action installs; other
     * statuses such as downloading or failed show nothing here.
     */
    val installStateListener = InstallStateUpdatedListener { state ->
        if (state.installStatus() == InstallStatus.DOWNLOADED) {
            Snackbar.make(binding.root, R.string.update_downloaded, Snackbar.LENGTH_INDEFINITE)
                .setAction(R.string.update_install, UpdateClickListener(this, 0))
                .show()
        }
    }

    /**
     * Read through the application on each access rather than stored, so it always reflects
     * SchoolApp's lazily built component.
     */
    private val graph get() = (application as SchoolApp).graph
    /**
     * Built from super's factory because the override below returns this value; reading the
     * overridden property here would recurse.
     */
    private val viewModelFactory by lazy { (application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory) }

    /** As Hilt's activity, it gives the sheets it hosts (the schools menu) their view models from the app component. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory get() = viewModelFactory
    /**
     * Both view models come from the same factory, so their keys resolve through the app
     * component's view model component when MainComponent names them.
     */
    private val splashViewModel: SplashViewModel by viewModels { viewModelFactory }
    private val sectionViewModel: SectionViewModel by viewModels { viewModelFactory }

    /** The activity's component, which Hilt's fragment bases (the combined feed) get theirs from. */
    private val activityComponent by lazy { (application as SchoolApp).component.let { MainComponent(it, ScopedComponent(it)) } }

    override fun generatedComponent(): Any = activityComponent

    /** The screens of the sections that have one, by section type. */
    private val sectionScreens = mapOf(SectionType.COMBINED_FEED to R.id.combinedFeed, SectionType.NEWS to R.id.news, SectionType.LIVE_FEED to R.id.liveFeed, SectionType.EVENTS to R.id.events, SectionType.DINING to R.id.dining, SectionType.CLASSWORK to R.id.classwork, SectionType.CLASS_INFO to R.id.classInfo, SectionType.MATERIALS to R.id.documents, SectionType.FORMS_ROOMS to R.id.roomsForms,
        SectionType.MESSAGES to R.id.messagesList, SectionType.BEHAVIOR to R.id.behavior, SectionType.STREAMS to R.id.streams, SectionType.FORMS to R.id.forms, SectionType.FORMS_V2 to R.id.formsV2List,
        SectionType.ATHLETICS to R.id.athletics, SectionType.STAFF to R.id.staff, SectionType.NOTIFICATIONS to R.id.notificationsList)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)
        navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        appUpdateManager = graph.appUpdateManager
        managerFunctions = appUpdateManager
        // The toolbar's navigation button opens the media menu, the way between the sections.
        binding.toolbar.setNavigationIcon(android.R.drawable.ic_menu_sort_by_size)
        binding.toolbar.setNavigationContentDescription(R.string.media_menu)
        binding.toolbar.setNavigationOnClickListener { MediaMenuBottomSheetDialog().show(supportFragmentManager, MediaMenuBottomSheetDialog.TAG) }

        // Given the IME's bottom inset on each inset change.
        val padRoot = UpdateResultHandler(this, 2)
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            padRoot(insets.getInsets(WindowInsetsCompat.Type.ime()).bottom)
            // The insets are returned unconsumed so child views still receive them.
            insets
        }
        // Items are added in code with orders 0 and 1, and the listener returns true so the tapped
        // item shows as selected.
        binding.bottomMenu.menu.add(0, R.id.productMedia, 0, R.string.product_media)
        binding.bottomMenu.menu.add(0, R.id.productRooms, 1, R.string.product_rooms)
        binding.bottomMenu.setOnItemSelectedListener { selectProduct(it.itemId); true }
        binding.splash.setContent {
            val state by splashViewModel.state().collectAsState()
            AnimatedVisibility(visible = state.isSplashScreenVisible, content = SplashContent)
        }
        lifecycleScope.launch {
            // Collectors run only while started and restart on each start; each sits in its own
            // launch because a collect call suspends and would block the ones after it.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    splashViewModel.state().collect { state ->
                        if (!state.isSplashScreenVisible && binding.splash.visibility == View.VISIBLE) {
                            binding.splash.visibility = View.GONE
                            sectionViewModel.refresh()
                        }
                    }
                }
                launch {
                    // A new terms-of-use version (the chat was reset) opens the terms screen once.
                    splashViewModel.state().collect { state ->
                        if (!state.showTermsOfUse.consumed) {
                            // Marked consumed before navigating, so the next emission of the
                            // updated state does not reach the navigate call again.
                            splashViewModel.stateFlow().update { it.copy(showTermsOfUse = it.showTermsOfUse.copy(consumed = true)) }
                            navController.navigate(R.id.termsOfUse)
                        }
                    }
                }
                launch {
                    sectionViewModel.uiState.collect {
                        // A null current section clears the title.
                        binding.toolbar.title = it.currentSection?.name
                        // A section that has a screen opens it; another section leaves it.
                        val screen = sectionScreens[it.currentSection?.type]
                        val current = navController.currentDestination?.id
                        // For example, on news switching to events, news is popped and then events
                        // is pushed; switching from news to a section without a screen only pops,
                        // and a non-section destination is never popped.
                        if (current in sectionScreens.values && current != screen) navController.popBackStack()
                        // The destination is read again because the pop above may have changed it.
                        if (screen != null && navController.currentDestination?.id != screen) navController.navigate(screen)
                    }
                }
                launch {
                    // A rooms user found signed out at the splash goes to the sign-in page.
                    combine(graph.submitRepository.flow(), graph.messenger.message) { session, message ->
                        session.isSignedIn == false && message != null
                    }.collect { signedOut ->
                        if (signedOut && navController.currentDestination?.id != R.id.login) {
                            // The splash is hidden directly here, without the refresh that the
                            // splash observer performs.
                            binding.splash.visibility = View.GONE
                            navController.navigate(R.id.login)
                            // The sign-in page is where a signed-out user goes on; the school loaded, so no error shows.
                            graph.messenger.clear()
                        }
                    }
                }
                launch {
                    // The splash asks for the language picker when the chat's language differs
                    // from the app's; the event is consumed as the picker opens.
                    splashViewModel.state().collect { state ->
                        if (!state.showTranslationsPicker.consumed) {
                            splashViewModel.stateFlow().update { it.copy(showTranslationsPicker = it.showTranslationsPicker.copy(consumed = true)) }
                            // The dialog is shown through the fragment manager, so it survives
                            // recreation independently of this collector.
                            LanguageDialog().show(supportFragmentManager, LanguageDialog.TAG)
                        }
                    }
                }
                launch {
                    // With both the media and the rooms subscribed, the bottom menu switches products.
                    splashViewModel.state().collect { binding.bottomMenu.visibility = if (it.isBottomMenuVisible) View.VISIBLE else View.GONE }
                }
                launch {
                    // A null message hides the bar; any other message shows and sets its text.
                    graph.messenger.message.collect { message ->
                        binding.message.visibility = if (message == null) View.GONE else View.VISIBLE
                        if (message != null) binding.message.setText(message)
                    }
                }
            }
        }
        // Runs once per creation; onResume repeats the check with a different handler argument.
        appUpdateManager.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(this, 1)(it) }
    }

    /** The rooms product opens the class-section menu; the media product goes back to the school's sections. */
    private fun selectProduct(itemId: Int) {
        // Any item other than the rooms item selects the media product.
        val rooms = itemId == R.id.productRooms
        splashViewModel.stateFlow().update { it.copy(currentProduct = if (rooms) RoomsProduct else MediaProduct) }
        // Popping inclusively to the class menu returns to the destination below it; if the class
        // menu is not on the back stack, NavController pops nothing.
        if (rooms) navController.navigate(R.id.classMenu) else navController.popBackStack(R.id.classMenu, true)
    }

    /** After a sign-in the splash loads again and goes on to the first section. */
    fun onSignedIn() {
        // Cleared first so the message bar hides before the splash shows again.
        graph.messenger.clear()
        navController.popBackStack(R.id.login, true)
        binding.splash.visibility = View.VISIBLE
        // Launched in the view model's scope so the load outlives this activity if it is
        // recreated; when the state hides the splash again, the splash observer refreshes the
        // sections.
        splashViewModel.viewModelScope.launch { splashViewModel.splashLoadFlow() }
    }

    override fun onResume() {
        super.onResume()
        appUpdateManager.appUpdateInfo.addOnSuccessListener { UpdateResultHandler(this, 0)(it) }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistered at destruction so the Play update manager, which comes from the app graph
        // and outlives this activity, stops calling a listener that refers to it.
        appUpdateManager.unregisterListener(installStateListener)
    }
}
