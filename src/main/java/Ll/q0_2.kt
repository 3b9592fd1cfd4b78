package Ll

import kotlinx.coroutines.flow.SharingStarted

/**
 * Coroutines' SharingStarted strategies under their obfuscated names: [a] is Eagerly.
 */
object q0_2 {
    @JvmField
    val a: SharingStarted = SharingStarted.Eagerly
}
