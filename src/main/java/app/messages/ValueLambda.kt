/*
 * Zero-argument function object whose result depends on index, with lazyRef as the payload that
 * branch reads. Most branches treat lazyRef as a Lazy holding a ViewModelStoreOwner and return
 * either its viewModelStore or its creation extras. Indexes 3 and 12 to 15 instead format a log
 * message from the payload with Locale.US. Each call reads the Lazy's value again, so the first
 * call triggers its initialisation and later calls reuse the same owner.
 */
package app.messages

import kotlin.Lazy as LazyValue
import androidx.lifecycle.HasDefaultViewModelProviderFactory as DefaultFactoryOwner
import androidx.lifecycle.ViewModelStoreOwner as Resolvable
import app.registry.DefaultRegistry
import java.util.Locale
import kotlin.jvm.internal.Lambda

/**
 * The caller must pair index with a lazyRef of the type its branch casts to, or invoke throws
 * ClassCastException. Lambda(0) records an arity of zero, matching the () -> Any it implements.
 */
class ValueLambda(
    val index: Int,
    val lazyRef: Any?
): Lambda<Any>(0), () -> Any {
    /**
     * Branches from 4 upward alternate: even indexes return the store and odd indexes return the
     * extras, while 0 and 2 both return extras. For example, index 4 gives viewModelStore and
     * index 5 gives the creation extras. Any index not matched, including negatives and values
     * above 28, falls through to the final extras branch. Index 3 expects a Map and prints its
     * "type" entry. Index 12 prints only the payload's simple class name, and 13 to 15 print the
     * payload itself.
     */
    override fun invoke(): Any {
        // When the value is not a DefaultFactoryOwner, the shared DefaultRegistry.instance is
        // returned instead.
        if (index == 0) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 1) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 2) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 3) return "RUM feature received an event with unknown value of \"type\" property=%s.".format(
            Locale.US,
            (lazyRef as Map<*, *>)["type"]
        )
        else if (index == 4) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 5) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 6) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 7) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 8) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 9) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 10) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 11) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 12) return "RumEventMapper: there was no EventMapper assigned for RUM event type: %s".format(
            Locale.US,
            (lazyRef as Any).javaClass.simpleName
        )
        else if (index == 13) return "RumEventMapper: the returned mapped ViewEvent was null. The original event object will be used instead: %s".format(
            Locale.US,
            lazyRef
        )
        else if (index == 14) return "RumEventMapper: the returned mapped object was null. This event will be dropped: %s".format(
            Locale.US,
            lazyRef
        )
        else if (index == 15) return "RumEventMapper: the returned mapped object was not the same instance as the original object. This event will be dropped: %s".format(
            Locale.US,
            lazyRef
        )
        else if (index == 16) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 17) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 18) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 19) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 20) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 21) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 22) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 23) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 24) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 25) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 26) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else if (index == 27) return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
        else if (index == 28) return ((lazyRef as LazyValue<*>).value as Resolvable).resolve()
        else return ((lazyRef as LazyValue<*>).value as Resolvable).let { if (it is DefaultFactoryOwner) it.defaultFactory() else DefaultRegistry.instance }
    }
}

// The store and the creation extras that the view-model lookups read.
private fun Resolvable.resolve(): Any = viewModelStore
/**
 * Returns the owner's creation extras as Any, so the extras branches can return them through the
 * same path as the store or the registry fallback.
 */
private fun DefaultFactoryOwner.defaultFactory(): Any = defaultViewModelCreationExtras
