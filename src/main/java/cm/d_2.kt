package cm

import W.invokeComposable
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp

/**
 * Compose material's Divider by the name its callers use, with the compiled parameter list. Each
 * bit of [defaults] (from bit 0: modifier, colour, thickness, start indent) leaves that
 * parameter at its default.
 */
object d_2 {
    @JvmStatic
    fun b(modifier: Modifier?, color: Long, thickness: Float, startIndent: Float, composer: Composer, changed: Int, defaults: Int) {
        composer.invokeComposable {
            Divider(
                modifier = if ((defaults and 1) != 0) Modifier else modifier!!,
                color = if ((defaults and 2) != 0) MaterialTheme.colors.onSurface.copy(alpha = 0.12f) else Color(color.toULong()),
                thickness = Dp(if ((defaults and 4) != 0) 1f else thickness),
                startIndent = Dp(if ((defaults and 8) != 0) 0f else startIndent),
            )
        }
    }

    /** Whether [value] holds text: neither null nor empty. */
    @JvmStatic
    fun x(value: CharSequence?): Boolean = !value.isNullOrEmpty()
}
