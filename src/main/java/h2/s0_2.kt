package h2

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap

/**
 * Lifecycle's Transformations by the names their callers use: [a] is map, [b] is switchMap.
 */
object s0_2 {
    @JvmStatic
    fun <X> a(source: LiveData<X>, transform: (X) -> Any?): LiveData<Any?> = source.map(transform)

    /** [transform] must give a LiveData for each value. */
    @JvmStatic
    fun <X> b(source: LiveData<X>, transform: (X) -> Any?): LiveData<Any?> =
        source.switchMap {
            @Suppress("UNCHECKED_CAST")
            transform(it) as LiveData<Any?>
        }
}
