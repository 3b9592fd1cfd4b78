package app.actions

import N7.Outcome
import com.launchdarkly.sdk.android.LDClient

/**
 * Starts the rooms part of the app once the user has signed in: identifies the user to the flag
 * client, loads the chat state and flagged messages, uploads the user's classes, hands the token to
 * the chat threads, warms up the menus and syncs the badges. The steps are the extension functions
 * in this package.
 */
class SyncController(
    val roomsFlags: RoomsFlags,
    val chatStateStream: Stream,
    val flaggedMessagesStream: Stream,
    val classSelection: ClassSelection,
    val chatThreads: ChatThreads,
    val menusUseCase: Refreshable,
    val updateBadges: BadgeUpdater,
) {
    /** Whether rooms are on, and the flag client that the user is identified to. */
    class RoomsFlags(val remoteDataSource: FlagSource) {
        @Volatile
        var isEnabled: Boolean = true
    }

    class FlagSource(val client: LDClient)

    /** Loads one kind of rooms data. */
    fun interface Stream {
        suspend fun load(): Outcome<Any?>
    }

    class ClassSelection(val repository: ClassIdsRepository)

    /** Sends the ids of the user's classes to the rooms backend. */
    fun interface ClassIdsRepository {
        suspend fun upload(classIds: List<String>)
    }

    /** Gives the chat threads a new access token. */
    fun interface ChatThreads {
        suspend fun refresh(token: String)
    }

    fun interface Refreshable {
        suspend fun refresh()
    }

    fun interface BadgeUpdater {
        suspend fun update()
    }
}
