package app.dispatch

import classes.ClassData
import outcome.Outcome

/**
 * Loads the open class's details.
 */
fun interface ClassInfoSource {
    suspend fun load(): Outcome<ClassData>
}
