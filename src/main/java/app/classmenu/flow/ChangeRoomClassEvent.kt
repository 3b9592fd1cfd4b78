package app.classmenu.flow


/**
 * Events of the change-class screen, handled by ChangeRoomClassViewModel.
 */
interface ModuleRegistry

typealias ChangeRoomClassEvent = ModuleRegistry

data class ChangeCurrentWard(val wardId: String) : ModuleRegistry

/** Clears closeScreen once the screen has closed. */
object ResetCloseValues : ModuleRegistry

data class SectionSelected(val room: RoomItem) : ModuleRegistry
