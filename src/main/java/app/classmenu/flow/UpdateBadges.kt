package app.classmenu.flow

/**
 * Wraps a list of MyClassesRoomBadges as a registry message; the list may be empty.
 */
data class UpdateBadges(val badges: List<MyClassesRoomBadges>) : ModuleRegistry
