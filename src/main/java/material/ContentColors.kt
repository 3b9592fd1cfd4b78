package material

import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalWithComputedDefaultOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle

/** The text style of the change-class title, [contentColor]: the theme's h6, as top bar titles use. */
class ContentColors(@JvmField val contentColor: TextStyle)

/** Where the Java callers read ContentColors: [provider] follows the theme's typography. */
object ContentColorLocals {
    @JvmField
    val provider: ProvidableCompositionLocal<ContentColors> =
        compositionLocalWithComputedDefaultOf { ContentColors(P.B2_2.b.currentValue.h6) }
}

/** An icon's tint: the packed colour that [value] gives. */
class IconTint(private val color: Color) {
    fun value(): Long = color.value.toLong()
}

/**
 * Where the Java callers read the icon tint: [provider] gives material Icon's default, the content
 * colour at the content alpha.
 */
object LocalIconTint {
    @JvmField
    val provider: ProvidableCompositionLocal<IconTint> = compositionLocalWithComputedDefaultOf {
        IconTint(LocalContentColor.currentValue.copy(alpha = LocalContentAlpha.currentValue))
    }
}
