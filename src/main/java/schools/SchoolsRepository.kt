/*
 * Keeps the stored organizations and the in-memory schools cache in step, with writes serialised
 * through a shared mutex that a coroutine may re-enter. syncSchools saves an incoming list,
 * carrying each stored organization's details into the school's flagged field. refreshSchoolsForId
 * sets or clears one school's flag in the DAO and then in the cache's current list. Both methods
 * mark the coroutine context while holding the lock, so a nested call skips locking.
 */
package schools

import cache.SchoolsCache
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.mapLatest
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import locking.ReentrantMutexElement
import locking.ReentrantMutexKey
import mappers.DocumentOptionsMapper
import models.School
import organizations.OrganizationDao
import keyvalue.KeyValueDataSource
import kotlin.coroutines.coroutineContext

class SchoolsRepository(
    private val organizationDao: OrganizationDao,
    private val roomDataMapper: DocumentOptionsMapper,
    private val cache: SchoolsCache,
    private val keyValueDataSource: KeyValueDataSource,
    private val schoolsMutex: Mutex,
) {

    suspend fun syncSchools(schools: List<School>) {
        // Takes the mutex unless this coroutine already holds it, so nested calls don't deadlock
        val lockKey = ReentrantMutexKey(schoolsMutex)
        if (coroutineContext[lockKey] == null) {
            return withContext(ReentrantMutexElement(lockKey)) {
                // The recursive call runs with the element already in the context, so it falls
                // through to the body below instead of locking again.
                schoolsMutex.withLock { syncSchools(schools) }
            }
        }

        val existingSchools = organizationDao.getOrganizations()

        val schoolsWithDetails = schools.map { school ->
            val existingOrg = existingSchools.find { it.id == school.id }
            if (existingOrg != null) {
                school.copy(flagged = existingOrg.details)
            } else {
                school
            }
        }

        // The database is written before the cache, so if the save throws, the cache is left
        // unchanged.
        organizationDao.saveOrganizations(roomDataMapper.toEntities(schoolsWithDetails))

        cache.update(schoolsWithDetails)
    }

    suspend fun refreshSchoolsForId(id: Long, lock: Boolean) {
        // Takes the mutex unless this coroutine already holds it, so nested calls don't deadlock
        val lockKey = ReentrantMutexKey(schoolsMutex)
        if (coroutineContext[lockKey] == null) {
            return withContext(ReentrantMutexElement(lockKey)) {
                schoolsMutex.withLock { refreshSchoolsForIdUnlocked(id, lock) }
            }
        }
        // Reached only when this coroutine already holds the lock.
        refreshSchoolsForIdUnlocked(id, lock)
    }

    @OptIn(ExperimentalCoroutinesApi::class)
    private suspend fun refreshSchoolsForIdUnlocked(id: Long, lock: Boolean) {
        // The DAO changes first, so if the cache yields no value below, only the database carries
        // the new flag.
        if (lock) {
            organizationDao.markFlagged(id)
        } else {
            organizationDao.clearFlagged(id)
        }

        // Takes the cache's first emitted list; if there is none, the method returns without
        // touching the cache.
        val schools = cache.state
            .mapLatest { it.schools }
            .firstOrNull() ?: return

        val updatedList = schools.map {
            // Example: with id 7 and lock true, only the school with id 7 becomes flagged; every
            // other school is kept as is.
            if (it.id == id) it.copy(flagged = lock) else it
        }
        cache.update(updatedList)
    }
}
