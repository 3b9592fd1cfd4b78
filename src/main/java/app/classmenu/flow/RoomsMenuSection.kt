package app.classmenu.flow

import app.rooms.RoomsSection

/**
 * badgesCount is a plain Int with no range enforced here, so negatives pass.
 */
internal data class RoomsMenuSection(
    val section: RoomsSection,
    val badgesCount: Int
)
