/*
 * Describes the section to show; the short constructor leaves id and name empty and uses ROOMS.
 */
package app.main.sections

import android.os.Bundle

data class MainSection(
    val id: String,
    val name: String,
    val appBundle: Bundle?,
    val type: SectionType,
    val sectionType: SectionGroup
) {
    constructor(appBundle: Bundle?, type: SectionType) : this("", "", appBundle, type, SectionGroup.ROOMS)
}
