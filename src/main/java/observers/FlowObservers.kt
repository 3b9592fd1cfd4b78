package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import kotlinx.coroutines.flow.Flow

/**
 * Collects this flow while [owner] is at least STARTED, passing each value to [action].
 */
suspend fun <T> Flow<T>.collectWith(owner: LifecycleOwner, action: suspend (T) -> Unit) {
    flowWithLifecycle(owner.lifecycle).collect { action(it) }
}
