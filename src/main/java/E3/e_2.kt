package E3

import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

/**
 * CoroutinesRoom.createFlow under its obfuscated name: the results of [callable], again each time
 * one of [tableNames] changes, read outside a transaction. [unused] is the compiled default mask.
 */
class e_2<R>(database: RoomDatabase, tableNames: Array<String>, callable: Callable<R>, @Suppress("UNUSED_PARAMETER") unused: Any?) :
    Flow<R> by CoroutinesRoom.createFlow(database, false, tableNames, callable)
