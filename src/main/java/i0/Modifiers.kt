package i0

import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** Compose's Modifier by the name its callers use. */
typealias o_2 = Modifier

/** Modifier.then. */
fun o_2.e(other: Modifier): Modifier = then(other)

/** Modifier.Companion, the empty modifier, as [a]. */
object l {
    @JvmField
    val a: Modifier = Modifier
}

/** The Alignment values that the app names: [M] is Start, [K] is CenterVertically. */
object b_2 {
    @JvmField
    val M: Alignment.Horizontal = Alignment.Start

    @JvmField
    val K: Alignment.Vertical = Alignment.CenterVertically
}
