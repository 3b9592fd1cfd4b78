package sectionsmenu

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.PagingState
import app.main.splash.SectionsRepository
import formsv2.GetActiveFormsV2OnMenuUseCase
import kotlinx.coroutines.flow.Flow
import models.Section
import school.GetCurrentSchoolUseCase
import sectionsui.SectionUIDataMapper

/**
 * The sections of the media menu as a paging flow: each [create] makes a new flow that loads the
 * tenant's sections in one page.
 */
class SectionsMenuDataSourceFactory(
    private val sectionsRepository: SectionsRepository,
    /** The current school, whose sections open the menu's combined list (LambdaSwitchAction kind 12). */
    val useCase: GetCurrentSchoolUseCase,
    /** The forms shown in the menu, paged after the sections in that list. */
    val mapper: GetActiveFormsV2OnMenuUseCase,
    /** The home sections' mapper that list holds. */
    val options: SectionUIDataMapper,
) {

    fun create(): Flow<PagingData<Section>> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) { SectionsSource(sectionsRepository) }.flow

    private class SectionsSource(private val sectionsRepository: SectionsRepository) : PagingSource<Int, Section>() {
        override suspend fun load(params: LoadParams<Int>): LoadResult<Int, Section> =
            LoadResult.Page(
                data = sectionsRepository.getSections().sections.map { Section(it.sectionId, it.name) },
                prevKey = null,
                nextKey = null,
            )

        override fun getRefreshKey(state: PagingState<Int, Section>): Int? = null
    }
}
