/*
 * Pairs a RoomsSection with its integer badge count for the menu.
 */
package app.classmenu.flow

import app.classes.selection.RoomsSection

data class RoomsMenuSection(
    val section: RoomsSection,
    val badgesCount: Int
)
