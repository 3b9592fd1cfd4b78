package results

import N7.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/** The data of each outcome of [flow]; null for a failure. */
fun <T> mapData(flow: Flow<Outcome<T>>): Flow<T?> = flow.map { dataOrNull(it) }
