package qf

import androidx.lifecycle.LiveData
import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.Flow

/** The live value as a flow: each value it takes is emitted, starting with the current one. */
fun <T> LiveData<T>.toFlow(): Flow<T> = asFlow()
