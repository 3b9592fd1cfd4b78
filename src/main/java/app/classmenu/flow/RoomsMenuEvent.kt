package app.classmenu.flow

import app.classes.selection.RoomsSection
import bc.Section
import wards.Ward

/**
 * Events of the class-section side menu, handled by ClassSectionMenuViewModel.
 */
sealed interface RoomsMenuEvent {
    object LoadRoomsMenu : RoomsMenuEvent

    data class OnUserAndClassReceived(val className: String, val sections: List<RoomsSection>) : RoomsMenuEvent

    data class OnClassBadgesReceived(val sections: List<RoomsMenuSection>) : RoomsMenuEvent

    data class ChangeCurrentSection(val section: Section?) : RoomsMenuEvent

    data class SelectSection(val section: Section) : RoomsMenuEvent

    object ClickChangeClass : RoomsMenuEvent

    object ClickSettings : RoomsMenuEvent

    /** Clears the one-time flags (closeMenu, openSettings, changeClass) once they were acted on. */
    object ResetOneTimeEvents : RoomsMenuEvent
}

/** The current ward was loaded. */
data class UserLoadedEvent(val ward: Ward?) : RoomsMenuEvent
