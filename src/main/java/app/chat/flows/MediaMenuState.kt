/*
 * Holds the media menu's screen state, which the view model replaces by copying on each handled
 * event; the boolean flags ask the screen to close, open settings or switch organization.
 */
package app.chat.flows

import androidx.paging.PagingData
import com.branelor.media.formsv2.details.models.FormV2UI
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import models.Section

/**
 * Until a section arrives, the paging flow emits a single empty page, so the list starts blank.
 */
data class MediaMenuState(
    val selectedSchoolName: String = "",
    val selectedSectionId: Long = 0L,
    val sectionsPagingFlow: Flow<PagingData<Section>> = flow { emit(PagingData.empty()) },
    val formToOpen: FormV2UI? = null,
    val closeMenu: Boolean = false,
    val openSettings: Boolean = false,
    val isSchool: Boolean = false,
    val singleOrganization: Boolean = false,
    val openChangeOrganization: Boolean = false,
)
