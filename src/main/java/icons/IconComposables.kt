package icons

import W.invokeComposable
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

/** Compose material's Icon for the Java callers. */
object IconComposables {
    /**
     * The drawable [id] as an icon tinted [tint] (packed), with the compiled parameter list.
     * [defaults] bit 1 leaves the modifier, bit 2 the content description and bit 3 the tint at
     * their defaults.
     */
    @JvmStatic
    fun Icon(id: Int, modifier: Modifier?, contentDescription: String?, tint: Long, composer: Composer, changed: Int, defaults: Int) {
        composer.invokeComposable {
            androidx.compose.material.Icon(
                painterResource(id),
                contentDescription = if ((defaults and 4) != 0) null else contentDescription,
                modifier = if ((defaults and 2) != 0) Modifier else modifier!!,
                tint = if ((defaults and 8) != 0) LocalContentColor.current.copy(alpha = LocalContentAlpha.current) else Color(tint.toULong()),
            )
        }
    }
}
