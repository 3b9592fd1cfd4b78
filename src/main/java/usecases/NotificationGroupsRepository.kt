package usecases

import N7.SuccessOutcome
import app.main.splash.StartupRepository
import feed.CombinedFeedApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformWhile
import models.School
import selection.SelectionItem
import app.schools.usecase.GetSchoolsUseCase as LoadSchools

/**
 * The tenant's schools and notification groups, from the school backend of the tenant that the
 * start loaded. The groups are read again after each save; the groups flow ends when a read fails.
 */
class NotificationGroupsRepository(
    private val api: CombinedFeedApi,
    private val startupRepository: StartupRepository,
    private val loadSchools: LoadSchools,
) : GetSchoolsUseCase {

    /** Counts the saves, so that the groups flow reads the groups again after each. */
    private val saves = MutableStateFlow(0)

    override fun getSchools(): Flow<List<School>> = flow {
        loadSchools().getOrNull()?.let { emit(it.schools.map { school -> School(school.id, school.name.orEmpty(), false) }) }
    }

    override fun getNotificationGroups(): Flow<List<SelectionItem>> = saves.transformWhile {
        val groups = startupRepository.tenantCall { api.getNotificationGroups(it) }
        if (groups is SuccessOutcome) emit(groups.data.map { SelectionItem(it.id.toLong(), it.name, it.enabled) })
        groups is SuccessOutcome
    }

    override suspend fun saveNotificationGroups(groupIds: List<Long>) {
        startupRepository.tenantCall { api.saveNotificationGroups(it, groupIds.map(Long::toString)) }
        saves.value++
    }
}
