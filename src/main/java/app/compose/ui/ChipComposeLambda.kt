/*
 * Two-argument lambda that casts the first argument to the composer and calls BadgedChip with the
 * captured values and W.d_2.S(get or 1); the second argument is only cast.
 */
package app.compose.ui

import kotlin.jvm.internal.Lambda

class ChipComposeLambda(
    val instance: i0.o_2,
    val content: ul.n_2?,
    val enabled: Boolean,
    val y: p0.M_2,
    val value: Long,
    val screenHeight: Long,
    val getBorderStroke: Float,
    val getColors: e0.a,
    val get: Int
) : Lambda<Any?>(2), ul.n_2 {
    override fun invoke(obj: Any?, obj2: Any?): Any? {
        val composer = obj as W.p_2
        (obj2 as Number).toInt()

        val changed = W.d_2.S(this.get or 1)

        BadgedChip(instance, content, enabled, y, value, screenHeight, getBorderStroke, getColors, composer, changed)
        return fl.o_2.a
    }
}
