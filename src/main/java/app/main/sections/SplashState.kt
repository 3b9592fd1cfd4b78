/*
 * Immutable UI state for the splash and main sections, replaced by copy through the view model's
 * state flow.
 */
package app.main.sections

import c7.ClickEvent

data class State(
    val isSplashScreenVisible: Boolean,
    val isRoomsUserLoggedIn: Boolean,
    val isBottomMenuVisible: Boolean,
    val hasMediaFeature: Boolean,
    val hasRoomsFeature: Boolean,
    val currentProduct: Product,
    val mediaSubtitle: String,
    val roomsSubtitle: String,
    val isRoomsUserGuardian: Boolean,
    val roomsBadges: RoomsBadges,
    val showTranslationsPicker: ClickEvent<Unit>,
    val showTermsOfUse: ClickEvent<Unit>,
    val sectionToNavigate: MainSection?,
    val openMenu: Boolean?,
) {
    /**
     * True when either feature is off, e.g. media on and rooms off gives true.
     */
    val hasMissingFeature: Boolean get() = !hasMediaFeature || !hasRoomsFeature
}
