package repository

import result.Outcome

/**
 * The school's menus.
 */
interface MenusRepository {
    /** Loads the menus from the backend. */
    suspend fun load(): Outcome<Any>
}
