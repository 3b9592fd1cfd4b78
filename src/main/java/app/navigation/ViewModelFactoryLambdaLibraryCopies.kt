// Library members merged into ViewModelFactoryLambda that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.navigation

/**
 * invoke picks its branch by selector and casts target and argument to the types that branch
 * expects. A selector paired with the wrong types throws ClassCastException when invoke runs, not
 * at construction. Selectors with no branch return Unit. Branches 8 and 10 return a String, and
 * the others return Unit.
 */
class ViewModelFactoryLambdaLibraryCopies(
    val selector: Int,
    val target: Any,
    val argument: Any,
) : () -> Any {

    /**
     * This constructor always sets selector 17, so invoke passes argument to target's e. The flag
     * has no effect on the result.
     */
    constructor(target: s3.p_2, argument: s3.n_2, flag: Boolean) : this(17, target, argument)

    override fun invoke(): Any {
        return when (selector) {
            3 -> {
                // The latch is counted down only after the new value is stored, so a thread
                // waiting on the latch sees the update.
                val backoff = target as he.a
                // Grow the delay by 10%, capped at the maximum.
                backoff.I = minOf(backoff.K, vl.a.I(backoff.I * 1.1))
                (argument as java.util.concurrent.CountDownLatch).countDown()
                Unit
            }
            5 -> {
                val tracker = (target as j4.d_2<*>).a
                // The removal and the emptiness check both happen inside this one lock on
                // tracker.c.
                synchronized(tracker.c) {
                    val listeners = tracker.e as java.util.LinkedHashSet<Any?>
                    // Stop tracking once the last listener is gone.
                    if (listeners.remove(argument) && listeners.isEmpty()) {
                        // remove returns false for an argument that is not in the set. So d runs
                        // only when this call itself removed the last entry, and never on a
                        // repeated removal.
                        tracker.d()
                    }
                }
                Unit
            }
            7 -> {
                (target as m0.b_2).Q.invoke(argument as m0.c_2)
                Unit
            }
            8 -> {
                "Unexpected consent migration from ${target as Ge.a} " +
                        "to ${argument as Ge.a}"
            }
            10 -> {
                // Locale.US keeps the message's formatting the same whatever the device locale is.
                java.lang.String.format(
                    java.util.Locale.US,
                    "The file provided (%s) doesn't belong to the current folder (%s)",
                    (target as java.io.File).path,
                    (argument as oe.d_2).A.path,
                )
            }
            17 -> {
                (target as s3.p_2).e(argument as s3.n_2)
                Unit
            }
            18 -> {
                val serial = target as sd.u_2
                // The branch does anything only when serial.N equals argument. Otherwise it
                // returns Unit and leaves serial.W unchanged.
                if (serial.N == argument as com.bumptech.glide.i_2) {
                    Rd.f_2.a("", serial.W == null)
                    val scope = serial.p0()
                    val dispatcher = Nl.n_2.a.F
                    serial.W = Il.B_2.u(
                        Nl.c_2((scope as Nl.c_2).coroutineContext.U(dispatcher)),
                        null,
                        null,
                        sd.r_2(serial, argument as com.bumptech.glide.i_2, null),
                        3,
                    )
                }
                Unit
            }
            19 -> {
                (target as com.bumptech.glide.l).m(argument as td.c_2)
                Unit
            }
            25 -> {
                (target as Kl.j_2).j(argument)
                Unit
            }
            else -> Unit
        }
    }
}
