package chatdao

import androidx.room.ColumnInfo
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.RoomDatabase

/**
 * A chat message in the local store, one row per delivery id: the columns that the queries read,
 * and the whole message as [json].
 */
@Entity
data class MessageEntity(
    @PrimaryKey @ColumnInfo(name = "delivery_id") val deliveryId: String,
    val id: String,
    @ColumnInfo(name = "chat_thread_id") val chatThreadId: String,
    @ColumnInfo(name = "created_at") val createdAt: String,
    val status: Int,
    val json: String,
)

/**
 * The stored messages. Blocking calls: Room 2.6.1's compiler reads no suspend functions of Kotlin 2.2.
 * [database] is the store that the DAO queries, which the incoming messages' live queries watch.
 */
@Dao
abstract class MessageDao(val database: RoomDatabase) {
    /** A page of the thread's messages, newest first. */
    @Query("SELECT * FROM MessageEntity WHERE chat_thread_id = :threadId ORDER BY created_at DESC LIMIT :limit OFFSET :offset")
    abstract fun page(threadId: String, limit: Int, offset: Int): List<MessageEntity>

    /** Stores the messages, replacing those with the same delivery ids. */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(messages: List<MessageEntity>)

    @Query("DELETE FROM MessageEntity WHERE delivery_id = :deliveryId")
    abstract fun delete(deliveryId: String)

    /** The message with this id or delivery id. */
    @Query("SELECT * FROM MessageEntity WHERE id = :id OR delivery_id = :id LIMIT 1")
    abstract fun get(id: String): MessageEntity?
}

/** A participant of a stored thread; the incoming messages' query watches its table. */
@Entity(primaryKeys = ["chat_thread_id", "user_id"])
data class ParticipantEntity(
    @ColumnInfo(name = "chat_thread_id") val chatThreadId: String,
    @ColumnInfo(name = "user_id") val userId: String,
)

/** A read mark of a stored message; the incoming messages' query watches its table. */
@Entity(primaryKeys = ["delivery_id", "user_id"])
data class ReadReceiptEntity(
    @ColumnInfo(name = "delivery_id") val deliveryId: String,
    @ColumnInfo(name = "user_id") val userId: String,
)

/** The chat's local store (Room). */
@Database(entities = [MessageEntity::class, ParticipantEntity::class, ReadReceiptEntity::class], version = 1, exportSchema = false)
abstract class ChatDatabase : RoomDatabase() {
    abstract fun messageDao(): MessageDao
}
