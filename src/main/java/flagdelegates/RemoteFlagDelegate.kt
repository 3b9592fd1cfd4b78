package flagdelegates

import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import remotesource.RemoteDataSource

/**
 * A Boolean flag read by [key] from the remote source on every access; [default] until the source
 * has fetched a Boolean for the key. [kind] is kept as given and does not change the value read.
 */
class RemoteFlagDelegate(
    private val source: () -> RemoteDataSource,
    private val key: String,
    private val default: Boolean,
    private val kind: Int,
) : ReadOnlyProperty<Any?, Boolean> {

    override fun getValue(thisRef: Any?, property: KProperty<*>): Boolean =
        source().getBoolean(key, default)
}
