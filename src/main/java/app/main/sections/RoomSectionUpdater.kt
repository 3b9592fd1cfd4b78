/*
 * Sets the UI state's current section to a classroom section, or to null when no room is given,
 * with a fresh random id on every call.
 */
package app.main.sections

import android.os.Bundle
import java.util.UUID
import kotlinx.coroutines.flow.update
import app.classes.selection.RoomsSection
import bc.Section as RoomType

class RoomSectionUpdater(
    private val viewModel: SectionViewModel,
    private val savedState: Bundle?,
    private val scope: SectionScope
) {
    suspend operator fun invoke(room: RoomsSection?) {
        viewModel.uiState.update {
            // The bundle is copied inside the update lambda and the original is cleared only after
            // update returns, so a retried update still copies the full bundle.
            val state = if (savedState != null) Bundle(savedState) else null

            it.copy(
                currentSection = room?.let { room ->
                    MainSection(
                        id = UUID.randomUUID().toString(),
                        name = room.section.toString(),
                        appBundle = state,
                        type = when (room.section) {
                            // There is no else branch, so a new RoomType constant fails to compile
                            // until it is mapped here; FORMS maps to FORMS_ROOMS.
                            RoomType.MESSAGES -> SectionType.MESSAGES
                            RoomType.CLASSWORK -> SectionType.CLASSWORK
                            RoomType.MATERIALS -> SectionType.MATERIALS
                            RoomType.STREAMS -> SectionType.STREAMS
                            RoomType.CLASS_INFO -> SectionType.CLASS_INFO
                            RoomType.LOGIN -> SectionType.LOGIN
                            RoomType.BEHAVIOR -> SectionType.BEHAVIOR
                            RoomType.FORMS -> SectionType.FORMS_ROOMS
                        },
                        sectionType = SectionGroup.ROOMS
                    )
                },
                scope = scope
            )
        }
        // Later calls then get an empty bundle, so the saved state reaches one section only.
        savedState?.clear()
    }
}
