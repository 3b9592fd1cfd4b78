package app.util

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull

/**
 * The values of a flow that emits null until its value is known, without the nulls.
 */
fun <T : Any> Flow<T?>.unwrap(): Flow<T> = filterNotNull()
