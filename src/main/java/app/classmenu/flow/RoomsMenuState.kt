/*
 * Rooms menu snapshot: the class name, an optional ward, sections with their badge counts, the
 * current section and three nullable action flags.
 */
package app.classmenu.flow

import bc.Section

data class RoomsMenuState(
    val className: String,
    val currentWard: String?,
    val sectionList: List<RoomsMenuSection>,
    val currentSection: Section?,
    val closeMenu: Boolean?,
    val openSettings: Boolean?,
    val changeClass: Boolean?
)
