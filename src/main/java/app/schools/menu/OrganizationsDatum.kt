package app.schools.menu

import app.schools.data.DividerItem

/**
 * An organization of the subscribe list: the same school row as the schools menu's.
 */
typealias OrganizationsDatum = DividerItem

/** The name the subscribe list shows and sorts by. */
val OrganizationsDatum.title: String?
    get() = name
