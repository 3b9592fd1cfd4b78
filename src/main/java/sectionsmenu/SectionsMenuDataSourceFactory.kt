package sectionsmenu

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import app.actions.LambdaSwitchAction
import formsv2.GetActiveFormsV2OnMenuUseCase
import kotlinx.coroutines.flow.Flow
import media.MediaViewModel
import models.Section
import school.GetCurrentSchoolUseCase
import sectionsui.SectionUIDataMapper

/**
 * The sections of the media menu as a paging flow: each [create] makes a new flow whose sources
 * LambdaSwitchAction kind 12 makes from this factory's fields (the current school's sections, then
 * the menu's forms).
 */
class SectionsMenuDataSourceFactory(
    /** The current school, whose sections open the menu's combined list (LambdaSwitchAction kind 12). */
    val useCase: GetCurrentSchoolUseCase,
    /** The forms shown in the menu, paged after the sections in that list. */
    val mapper: GetActiveFormsV2OnMenuUseCase,
    /** The home sections' mapper that list holds. */
    val options: SectionUIDataMapper,
) {
    /** The menu's view model that kind 12 reads this factory from; AppGraph sets it. */
    var viewModel: MediaViewModel? = null

    @Suppress("UNCHECKED_CAST")
    fun create(): Flow<PagingData<Section>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            LambdaSwitchAction(12, viewModel)() as PagingSource<Any, Section>
        }.flow
}
