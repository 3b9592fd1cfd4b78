package runtime

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

/** A Compose state that callers read. */
interface ReadableState<T> : State<T>

/** A Compose state that callers read and write. */
interface WritableState<T> : MutableState<T>, ReadableState<T>
