package app.classmenu.flow

/**
 * Wraps a list of ClassRoomBadges as a registry message; the list may be empty.
 */
data class UpdateBadges(val badges: List<ClassRoomBadges>) : ModuleRegistry
