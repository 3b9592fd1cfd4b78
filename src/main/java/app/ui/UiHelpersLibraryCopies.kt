// Library members merged into UiHelpers that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.ui

import D2.d_2
import Ig.y_2
import Sd.c_2
import com.google.android.gms.internal.measurement.C3_2
import com.google.android.gms.internal.measurement.E3_2
import com.google.android.gms.internal.measurement.T2_2
import com.google.android.gms.internal.measurement.U3_2
import com.google.android.gms.internal.measurement.V2_2
import com.google.android.gms.internal.measurement.W3_2
import com.google.android.gms.internal.measurement.a4_2
import com.google.android.gms.internal.measurement.c4_2
import com.google.android.gms.internal.measurement.g4_2
import com.google.android.gms.internal.measurement.h4_2
import com.google.android.gms.internal.measurement.i4_2
import com.google.android.gms.internal.measurement.j4_2
import com.google.android.gms.internal.measurement.l3_2
import com.google.android.gms.internal.measurement.n3_2
import com.google.android.gms.internal.measurement.q3_2
import com.google.android.gms.internal.measurement.r3_2
import com.google.android.gms.internal.measurement.s3_2
import com.google.android.gms.internal.measurement.t3_2
import com.google.android.gms.internal.measurement.x3_2
import com.google.android.gms.internal.measurement.z3_2
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import app.registry.b_2

/**
 * The result of a() depends on kind, which is fixed at construction; b() and processComponents
 * never read it.
 */
class UiHelpersLibraryCopies(private val kind: Int) : y_2, b_2, c_2 {

    /**
     * The flag is not read: every instance made this way has kind 26, which matches none of the
     * branches 7 to 22 in a() and so takes the else branch.
     */
    constructor(flag: Boolean) : this(26)

    /**
     * Clears the passed list in place; a null value or one that is not a MutableList makes the
     * cast throw.
     */
    override fun b(value: Any?) {
        (value as MutableList<*>).clear()
    }

    // Replaces the factory of every named component
    fun processComponents(registrar: ComponentRegistrar): List<Component<*>> {
        val list = ArrayList<Component<*>>()
        // The result keeps the registrar's order and holds one entry per component; a component
        // whose name is null is added unchanged.
        for (registered in registrar.components) {
            var component = registered
            val name = component.name
            if (name != null) {
                // The new factory is built from the code 12, the component's name and the original
                // component.
                component = component.withFactory(d_2(12, name, component))
            }
            list.add(component)
        }
        return list
    }

    // Reads the measurement flag selected by kind
    override fun a(): Any? {
        // In every branch, let discards the B.get() result because its block ignores it, so that
        // call only runs before the value is read. Kinds 7 to 22 each read their own value, and
        // any other kind, 26 included, reads the last one.
        return when (kind) {
            7     -> a4_2.B.get().let { c4_2.e.a() as Boolean }
            8     -> g4_2.B.get().let { i4_2.a.a() as Boolean }
            9     -> q3_2.B.get().let { s3_2.a.a() as Boolean }
            10     -> C3_2.B.get().let { E3_2.a.a() as Boolean }
            // toInt keeps only the low 32 bits of the Long, so 4294967297 would come back as 1;
            // kinds 14 and 17 narrow the same way.
            11     -> T2_2.B.get().let { V2_2.S.a() as Long }.toInt()
            12     -> T2_2.B.get().let { V2_2.N.a() as Long }
            13     -> T2_2.B.get().let { V2_2.F.a() as Long }
            14     -> T2_2.B.get().let { V2_2.a0.a() as Long }.toInt()
            15     -> U3_2.B.get().let { W3_2.e.a() as Long }
            16     -> U3_2.B.get().let { W3_2.c.a() as Double }
            17     -> T2_2.B.get().let { V2_2.n.a() as Long }.toInt()
            18     -> T2_2.B.get().let { V2_2.i.a() as Long }
            // Kind 19 is the only branch whose result may be a null String rather than a number or
            // Boolean.
            19     -> T2_2.B.get().let { V2_2.f.a() as String? }
            20     -> r3_2.B.get().let { t3_2.a.a() as Boolean }
            21     -> l3_2.B.get().let { n3_2.b.a() as Boolean }
            22     -> h4_2.B.get().let { j4_2.c.a() as Boolean }
            else      -> x3_2.B.get().let { z3_2.a.a() as Boolean }
        }
    }
}
