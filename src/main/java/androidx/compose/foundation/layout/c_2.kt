package androidx.compose.foundation.layout

import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/** Size modifiers by the names their callers use. */
object c_2 {
    /** fillMaxWidth(). */
    @JvmField
    val a: Modifier = Modifier.fillMaxWidth()

    /** fillMaxSize(). */
    @JvmField
    val c: Modifier = Modifier.fillMaxSize()

    /** size(size dp). */
    @JvmStatic
    fun b(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))

    /** size(size dp), for icons. */
    @JvmStatic
    fun f(modifier: Modifier, size: Float): Modifier = modifier.size(Dp(size))
}
