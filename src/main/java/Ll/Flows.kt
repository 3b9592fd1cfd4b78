package Ll

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest

/** collectLatest under its obfuscated name. */
suspend fun <T> Flow<T>.i(action: suspend (T) -> Unit) = collectLatest(action)
