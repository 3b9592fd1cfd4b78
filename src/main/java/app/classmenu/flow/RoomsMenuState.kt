package app.classmenu.flow

import app.rooms.RoomsSectionType

/**
 * currentWard, currentSection and the three flags may each be null; the other fields are required.
 */
internal data class RoomsMenuState(
    val className: String,
    val currentWard: String?,
    val sectionList: List<RoomsMenuSection>,
    val currentSection: RoomsSectionType?,
    val closeMenu: Boolean?,
    val openSettings: Boolean?,
    val changeClass: Boolean?
)
