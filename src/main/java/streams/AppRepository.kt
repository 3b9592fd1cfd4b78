package streams

import events.Event
import kotlinx.coroutines.flow.Flow

/**
 * App-wide events that screens react to, each handed out once.
 */
interface AppRepository {
    val state: Flow<Event<*>>
}
