// Library members merged into FlowWrapper that reference library internals absent from this source; no app code reaches them; kept out of the build (pom.xml build.pending)
package app.chat.flow

import collector.FlowCollectorWrapper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * A flow whose collect picks its path by kind: most kinds collect one source flow through a
 * FlowCollectorWrapper that carries the downstream collector and the argument, kind 6 also ends
 * quietly on its own abort, and kind 7 works on an array of sources instead.
 */
class FlowWrapperLibraryCopies : Flow<Any?> {
    /**
     * Picks the branch of collect; the constructor used decides it, and it never changes.
     */
    val kind: Int
    /**
     * A Flow<*> for every kind but 7, where it is an Array<Flow<*>>; collect casts it by kind.
     */
    val source: Any
    val argument: Any

    /**
     * Kind should not be 7 here: collect would cast the Flow to an array and throw
     * ClassCastException.
     */
    constructor(source: Flow<*>, argument: Any, kind: Int) {
        this.kind = kind
        this.source = source
        this.argument = argument
    }

    /**
     * Always kind 7; the transform is kept as argument.
     */
    constructor(sources: Array<Flow<*>>, transform: ul.p_2) {
        this.kind = 7
        this.source = sources
        this.argument = transform
    }

    /**
     * Each call collects the stored source again, so values reach the collector only through the
     * wrapper its kind selects.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        when (kind) {
            // For kinds 1 to 4 the wrapper number equals the kind; kind 3, for example, collects
            // through FlowCollectorWrapper(3, collector, argument).
            1 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(1, collector, argument))
            }
            2 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(2, collector, argument))
            }
            3 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(3, collector, argument))
            }
            4 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(4, collector, argument))
            }
            // Argument must be an Ll.x0_2, or the cast throws; each collect gets a fresh
            // BooleanRef that starts false.
            5 -> {
                (source as Flow<*>).collect(Ll.C_2(Ref.BooleanRef(), collector, argument as Ll.x0_2))
            }
            6 -> {
                // This wrapper takes the argument before the collector, and it is kept in a local
                // because the catch below compares against this exact instance.
                val wrapper = FlowCollectorWrapper(5, argument, collector)
                try {
                    (source as Flow<*>).collect(wrapper)
                } catch (exception: AbortFlowException) {
                    // Only an abort raised by this collector ends the collection quietly
                    if (exception.owner !== wrapper) {
                        // An abort owned by another collector, such as one further downstream,
                        // goes on so that collector can end its own collection.
                        throw exception
                    }
                }
            }
            7 -> {
                // The source must be the array and the argument the transform, both from the
                // second constructor.
                Ml.b_2.a(collector, Ll.f0_2.A, Ll.d0_2(null, argument as ul.p_2), source as Array<Flow<*>>)
            }
            // From here on the wrapper number differs from the kind: 8 maps to 7, 9 to 8, 10 to
            // 12.
            8 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(7, collector, argument))
            }
            9 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(8, collector, argument))
            }
            10 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(12, collector, argument))
            }
            11 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(13, collector, argument))
            }
            12 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(14, collector, argument))
            }
            13 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(16, collector, argument))
            }
            14 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(17, collector, argument))
            }
            // Kind 15 uses wrapper 21; any other kind, such as 0 or 16, falls to the else branch
            // with wrapper 22.
            15 -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(21, collector, argument))
            }
            else -> {
                (source as Flow<*>).collect(FlowCollectorWrapper(22, collector, argument))
            }
        }
    }
}
