package p0

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/** Compose's Color by the name its callers use; callers hold colours as their packed Long value. */
typealias t_2 = Color

/** The colour packed in [color] with its alpha set to [alpha]. */
fun Color.Companion.b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

/** The alpha of the colour packed in [color]. */
fun Color.Companion.d(color: Long): Float = Color(color.toULong()).alpha

/** Color.Transparent, packed. */
val Color.Companion.d: Long get() = Transparent.value.toLong()

/** RectangleShape by the name its callers use. */
object I_2 {
    @JvmField
    val a: Shape = RectangleShape
}
