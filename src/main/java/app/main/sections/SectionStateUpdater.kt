/*
 * Sets the UI state's current section from a menu item under the MEDIA group. The section takes
 * the item's own id and name, a copy of the saved bundle and the given scope.
 */
package app.main.sections

import android.os.Bundle
import kotlinx.coroutines.flow.update
import menu.SectionKind
import menu.TimedItem

class SectionStateUpdater(
    private val viewModel: SectionViewModel,
    private val savedState: Bundle?,
    private val scope: SectionScope
) {
    suspend operator fun invoke(section: TimedItem) {
        viewModel.uiState.update {
            // The bundle is copied inside the update lambda and cleared only after update returns,
            // so a retry still copies the full bundle and later calls get an empty one.
            val state = if (savedState != null) Bundle(savedState) else null
            it.copy(
                currentSection = MainSection(
                    id = section.sectionId.toString(),
                    name = section.name,
                    appBundle = state,
                    type = when (section.type) {
                        // Each listed kind maps to the SectionType of the same name. Any other
                        // kind, including ones added later, becomes UNKNOWN instead of failing to
                        // compile. FORMS maps to FORMS here, while rooms use FORMS_ROOMS.
                        SectionKind.HOME -> SectionType.HOME
                        SectionKind.LIVE_FEED -> SectionType.LIVE_FEED
                        SectionKind.NEWS -> SectionType.NEWS
                        SectionKind.COMBINED_FEED -> SectionType.COMBINED_FEED
                        SectionKind.EVENTS -> SectionType.EVENTS
                        SectionKind.DOCUMENTS -> SectionType.DOCUMENTS
                        SectionKind.ATHLETICS -> SectionType.ATHLETICS
                        SectionKind.STAFF -> SectionType.STAFF
                        SectionKind.DINING -> SectionType.DINING
                        SectionKind.NOTIFICATIONS -> SectionType.NOTIFICATIONS
                        SectionKind.SETTINGS -> SectionType.SETTINGS
                        SectionKind.PAGES -> SectionType.PAGES
                        SectionKind.FORMS -> SectionType.FORMS
                        SectionKind.FORMS_V2 -> SectionType.FORMS_V2
                        SectionKind.FORMS_V2_DETAIL -> SectionType.FORMS_V2_DETAIL
                        SectionKind.SOCIAL_MEDIA -> SectionType.SOCIAL_MEDIA
                        else -> SectionType.UNKNOWN
                    },
                    sectionType = SectionGroup.MEDIA
                ),
                scope = scope
            )
        }
        savedState?.clear()
    }
}
