package app.dispatch

import N7.Outcome
import com.branelor.locale.android.local.LanguageDTO
import kotlinx.coroutines.CoroutineDispatcher
import notificationdata.NotificationsPage

/**
 * Data that the app reads from its own storage and the user's notifications.
 */
interface DiskSource {
    /** The dispatcher that disk reads run on. */
    val dispatcher: CoroutineDispatcher

    /** Reads the languages stored on the device. */
    suspend fun readLocales(): result.Outcome<List<LanguageDTO>>

    /** Loads page [page] (1-based) of [size] notifications. */
    suspend fun getNotifications(page: Int, size: Int): Outcome<NotificationsPage>
}

/**
 * Loads the teachers of the open class.
 */
fun interface TeachersListUseCase {
    suspend fun load(): outcome.Outcome<List<model.Teacher>>
}
