package usecases

import kotlinx.coroutines.flow.Flow
import models.School
import selection.SelectionItem

/**
 * The schools the user follows and the notification groups they can subscribe to; each emits
 * again whenever it changes.
 */
interface GetSchoolsUseCase {
    fun getSchools(): Flow<List<School>>

    /** The groups, with [SelectionItem.isSelected] set on the ones the user follows. */
    fun getNotificationGroups(): Flow<List<SelectionItem>>

    /** Follows exactly the groups with [groupIds]. */
    suspend fun saveNotificationGroups(groupIds: List<Long>)
}
