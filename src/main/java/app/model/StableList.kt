package app.model

import androidx.compose.runtime.Immutable

/**
 * A list that Compose may treat as unchanged while the same instance is passed.
 */
@Immutable
data class StableList<out T>(val items: List<T>) : List<T> by items
