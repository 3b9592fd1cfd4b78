/*
 * Unpacks each colour from its packed Long and wraps the Float elevation as Dp before handing
 * everything to Surface inside the composer.
 */
package ki

import W.invokeComposable
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp

/**
 * Compose material's Surface by the name its callers use, with the compiled parameter list. Each
 * bit of [defaults] (from bit 0: modifier, shape, colour, content colour, border, elevation)
 * leaves that parameter at its default.
 */
object u0_2 {
    @JvmStatic
    fun b(
        modifier: Modifier?,
        shape: Shape?,
        color: Long,
        contentColor: Long,
        border: BorderStroke?,
        elevation: Float,
        content: Function2<*, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // When bit 0 or bit 1 is clear, modifier or shape must be non-null, or the !! throws;
        // border alone may stay null.
        composer.invokeComposable {
            // The surface colour is resolved first because the default content colour comes from
            // it: with defaults 12 (bits 2 and 3), the theme's surface colour is used and the
            // content colour is contentColorFor of that colour.
            val surfaceColor = if ((defaults and 4) != 0) MaterialTheme.colors.surface else Color(color.toULong())
            @Suppress("UNCHECKED_CAST")
            Surface(
                modifier = if ((defaults and 1) != 0) Modifier else modifier!!,
                shape = if ((defaults and 2) != 0) RectangleShape else shape!!,
                color = surfaceColor,
                contentColor = if ((defaults and 8) != 0) contentColorFor(surfaceColor) else Color(contentColor.toULong()),
                border = if ((defaults and 0x10) != 0) null else border,
                elevation = Dp(if ((defaults and 0x20) != 0) 0f else elevation),
                content = content as @Composable () -> Unit,
            )
        }
    }
}
