package P

import W.invokeComposable
import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Badge
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

/**
 * Compose material's Badge by the name its callers use: with no [content] it is the small dot that
 * marks a class room with unread items. The colours are packed and passed on as given.
 */
object E_2 {
    @JvmStatic
    fun a(
        modifier: Modifier,
        backgroundColor: Long,
        contentColor: Long,
        content: Function3<*, *, *, *>?,
        composer: Composer,
        changed: Int,
    ) {
        composer.invokeComposable {
            @Suppress("UNCHECKED_CAST")
            Badge(
                modifier = modifier,
                backgroundColor = Color(backgroundColor.toULong()),
                contentColor = Color(contentColor.toULong()),
                content = content as (@Composable RowScope.() -> Unit)?,
            )
        }
    }
}
