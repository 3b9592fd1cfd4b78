package locking

import kotlinx.coroutines.sync.Mutex
import kotlin.coroutines.CoroutineContext

/**
 * Marks in the coroutine context that the coroutine holds [mutex]. Keys of the same mutex are
 * equal, so a lookup finds the element put there by an outer call.
 */
data class ReentrantMutexKey(val mutex: Mutex) : CoroutineContext.Key<ReentrantMutexElement>

class ReentrantMutexElement(override val key: ReentrantMutexKey) : CoroutineContext.Element
