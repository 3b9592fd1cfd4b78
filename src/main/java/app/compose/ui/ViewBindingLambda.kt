/*
 * One-argument lambda that routes its argument through function1 differently per variant. It can
 * wrap a LambdaObject in CallbackHolder, pass a view's binding_reference tag as V3.a, build a
 * g0.f_2 with a fresh id, or convert a packed c1.j_2 value.
 */
package app.compose.ui

import android.view.View
import kotlin.jvm.internal.Lambda

class ViewBindingLambda(
    val variant: Int,
    val function1: ul.k_2
) : Lambda<Any?>(1), ul.k_2 {
    override fun invoke(obj: Any?): Any? {
        when (this.variant) {
            0 -> {
                val lambdaObject = obj as LambdaObject
                return CallbackHolder(lambdaObject, this.function1)
            }
            1 -> {
                val view = obj as View
                val function12 = this.function1
                function12.invoke(view.getTag(com.branelor.spartanburgsc.R.id.binding_reference) as V3.a)
                return fl.o_2.a
            }
            2 -> {
                val tag = (obj as View).getTag(com.branelor.spartanburgsc.R.id.binding_reference)
                val binding = tag as V3.a
                this.function1.invoke(binding)
                return fl.o_2.a
            }
            3 -> {
                val snapshot = obj as g0.k_2
                // The counter is bumped under the lock on g0.m_2.c, so concurrent callers get
                // distinct ids; the value from before the increment is used.
                val id = synchronized(g0.m_2.c) {
                    g0.m_2.e++
                }
                val function13 = this.function1
                return g0.f_2(id, snapshot, function13)
            }
            else -> {
                // Only the low 32 bits of a are passed to function1; the upper half is dropped.
                val lowerHalf = ((obj as c1.j_2).a and 0xffffffffL).toInt()
                val packed = Dh.b_2.b(0, (this.function1.invoke(lowerHalf) as Number).toInt())
                return c1.h_2(packed)
            }
        }
    }
}
