package app.dispatch

import result.Outcome

/**
 * The dining data source.
 */
interface DiningDataSource {
    /** Loads the dining menu of section [sectionId] (null when no section is current). */
    suspend fun getMenu(sectionId: Long?): Outcome<Any>
}
