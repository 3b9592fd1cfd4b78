package n2

import androidx.compose.runtime.Composer

/**
 * The composite-key step of a layout by the name its callers use: remembers [hash] and applies
 * [block] to the current node with it. Callers have already checked that the key is new.
 */
object a {
    @JvmStatic
    fun v(hash: Int, composer: Composer, value: Int, block: Function2<*, *, *>) {
        composer.updateRememberedValue(hash)
        @Suppress("UNCHECKED_CAST")
        composer.apply(value, block as Any?.(Int) -> Unit)
    }
}
