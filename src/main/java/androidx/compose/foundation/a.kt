package androidx.compose.foundation

import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape

/** Modifier.background by the name its callers use; [color] is the packed Color value. */
object a {
    @JvmStatic
    fun a(modifier: Modifier?, color: Long, shape: Shape): Modifier = modifier!!.background(Color(color.toULong()), shape)
}
