package app.chat.util

import holder.ValueHolder

// Passes the held value on to the handler only when there is one.
class NullCheckCollector(val handler: suspend (Any) -> Unit) : suspend (ValueHolder) -> Unit {

    /**
     * A null value is dropped, so the handler never receives null.
     */
    override suspend fun invoke(valueHolder: ValueHolder) {
        val value = valueHolder.value()
        if (value != null) {
            handler(value)
        }
    }
}
