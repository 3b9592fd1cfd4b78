/*
 * Applies a rooms sign-in change: stores the flag, then on sign-in refreshes badges and may
 * reselect a tab; on sign-out clears badges and drops the tab for rooms-related products.
 */
package app.main.sections

import androidx.lifecycle.viewModelScope
import bc.Section
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

suspend fun SplashViewModel.sessionStateUpdater(signedIn: Boolean, vm: SplashViewModel) {
    stateFlow().update { current -> current.copy(isRoomsUserLoggedIn = signedIn) }
    val product = state().value.currentProduct
    val badges = badgesNotifier
    val sections = classes
    when {
        signedIn -> {
            // The badge refresh runs in its own coroutine on the notifier's dispatcher, so the tab
            // logic does not wait for it.
            viewModelScope.launch(badges.dispatcher) { badges() }
            if (product == MediaProduct) return@sessionStateUpdater
            val isGuardian = state().value.let { s ->
                s.hasRoomsFeature && s.hasMissingFeature
            }
            val isReusingRooms = product == RoomsProduct
            // Here isGuardian means rooms on and media off; with a session, only that case or the
            // rooms product reaches the tab selection.
            if (hasSession() && !isGuardian && !isReusingRooms) return@sessionStateUpdater
            // Works out to the current tab, or LOGIN when none is selected.
            sections.selectTab(sections.selectedTab.takeIf { t -> t != Section.LOGIN } ?: Section.LOGIN)
        }
        else -> {
            badges.clear()
            if (product in listOf(RoomsProduct, BadgesProduct, ChatProduct)) {
                sections.reset()
            }
        }
    }
}
