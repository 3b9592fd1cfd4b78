package Ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** collectLatest by the name its callers use. */
suspend fun <T> Flow<T>.i(action: suspend (T) -> Unit) = collectLatest(action)
