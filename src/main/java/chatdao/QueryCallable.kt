package chatdao

import androidx.room.RoomSQLiteQuery
import java.util.concurrent.Callable

/**
 * Runs [query] on [dao]'s store and reads its rows as stored messages, each time the live query
 * that holds it asks. [kind] tells the live queries apart.
 */
class QueryCallable(private val dao: MessageDao, private val query: RoomSQLiteQuery, val kind: Int) : Callable<List<MessageEntity>> {
    override fun call(): List<MessageEntity> = dao.database.query(query).use { cursor ->
        val columns = listOf("delivery_id", "id", "chat_thread_id", "created_at", "status", "json").map(cursor::getColumnIndexOrThrow)
        generateSequence { if (cursor.moveToNext()) cursor else null }.map {
            MessageEntity(it.getString(columns[0]), it.getString(columns[1]), it.getString(columns[2]), it.getString(columns[3]), it.getInt(columns[4]), it.getString(columns[5]))
        }.toList()
    }
}
