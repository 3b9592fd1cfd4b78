package P5

import W.invokeComposable
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.contentColorFor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp

/**
 * The round avatar by the name its callers use, with the compiled parameter list: a circle of
 * [size] dp that shows [initials]. [defaults] bit 2 leaves the modifier, bit 5 the background
 * colour (the theme's primary), bit 6 the content colour (the one that reads on the background)
 * and bit 7 the text style at their defaults; colours are packed. The build has no image loader,
 * so [imageUrl] is not drawn and the initials stand for the picture.
 */
object E0_2 {
    @JvmStatic
    fun a(
        size: Float,
        initials: String,
        modifier: Modifier?,
        bordered: Boolean,
        imageUrl: String?,
        backgroundColor: Long,
        contentColor: Long,
        textStyle: TextStyle?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        composer.invokeComposable {
            val background = if ((defaults and 0x20) != 0) MaterialTheme.colors.primary else Color(backgroundColor.toULong())
            Box(
                (if ((defaults and 4) != 0) Modifier else modifier!!)
                    .size(Dp(size))
                    .clip(CircleShape)
                    .background(background),
                contentAlignment = Alignment.Center,
            ) {
                Text(
                    initials,
                    color = if ((defaults and 0x40) != 0) contentColorFor(background) else Color(contentColor.toULong()),
                    style = if ((defaults and 0x80) != 0) LocalTextStyle.current else textStyle!!,
                )
            }
        }
    }
}
