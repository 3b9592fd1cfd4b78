package P

import W.invokeComposable
import androidx.compose.material.Colors
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Shapes
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.Typography
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/** Compose material's Colors by the name its callers use. */
typealias T_2 = Colors

/** The background colour, packed. */
fun T_2.f(): Long = background.value.toLong()

/** The colour of content drawn on the background, packed. */
fun T_2.d(): Long = onBackground.value.toLong()

/** Compose material's Typography by the name its callers use. */
typealias A2_2 = Typography

/** The button text style. */
val A2_2.k: TextStyle get() = button

/** The caption text style. */
val A2_2.l: TextStyle get() = caption

/** Compose material's Shapes by the name its callers use. */
typealias r1_2 = Shapes

/** The small shape. */
val r1_2.a get() = small

/**
 * Compose material's Text by the name its callers use, with the compiled parameter list. The text,
 * modifier, colour (packed) and style are passed on; [defaults] bit 1 leaves the modifier, bit 2
 * the colour and bit 16 the style at their defaults, and the parameters between them stay at
 * theirs.
 */
object z2_2 {
    @JvmStatic
    fun b(
        text: String,
        modifier: Modifier?,
        color: Long,
        fontSize: Long,
        fontStyle: Any?,
        fontWeight: Any?,
        fontFamily: Any?,
        letterSpacing: Long,
        textDecoration: Any?,
        textAlign: Any?,
        lineHeight: Long,
        overflow: Int,
        softWrap: Boolean,
        maxLines: Int,
        minLines: Int,
        onTextLayout: Any?,
        style: TextStyle?,
        composer: Composer,
        changed: Int,
        changed1: Int,
        defaults: Int,
    ) {
        composer.invokeComposable {
            Text(
                text,
                modifier = if ((defaults and 2) != 0) Modifier else modifier!!,
                color = if ((defaults and 4) != 0) Color.Unspecified else Color(color.toULong()),
                style = if ((defaults and 0x10000) != 0) LocalTextStyle.current else style!!,
            )
        }
    }
}

/**
 * Compose material's TopAppBar by the name its callers use, with the compiled parameters in the
 * order the callers give them. [defaults] bit 3 leaves the actions and bit 5 the content colour
 * at their defaults.
 */
object B_2 {
    @JvmStatic
    fun d(
        elevation: Int,
        changed: Int,
        defaults: Int,
        backgroundColor: Long,
        contentColor: Long,
        composer: Composer,
        title: Function2<*, *, *>,
        modifier: Modifier,
        navigationIcon: Function2<*, *, *>?,
        actions: Function3<*, *, *, *>?,
    ) {
        composer.invokeComposable {
            val background = Color(backgroundColor.toULong())
            @Suppress("UNCHECKED_CAST")
            TopAppBar(
                title = title as @Composable () -> Unit,
                modifier = modifier,
                navigationIcon = navigationIcon as (@Composable () -> Unit)?,
                actions = if ((defaults and 8) != 0) ({}) else actions as @Composable androidx.compose.foundation.layout.RowScope.() -> Unit,
                backgroundColor = background,
                contentColor = if ((defaults and 0x20) != 0) contentColorFor(background) else Color(contentColor.toULong()),
                elevation = Dp(elevation.toFloat()),
            )
        }
    }
}
