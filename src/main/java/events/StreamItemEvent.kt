package events

import model.HeaderItem

/**
 * A step of a stream post's translation, about the post [item].
 */
sealed class StreamItemEvent(val item: HeaderItem) {
    /** What the event carries: the post, or for an error its message. */
    open fun payload(): Any? = item
}

/** The translation has started. */
class StreamItemLoading(item: HeaderItem) : StreamItemEvent(item)

/** The post's translated texts or translated flag changed. */
class StreamItemUpdate(item: HeaderItem) : StreamItemEvent(item)

/**
 * The translation failed with [message]; [code] and [kind] are passed on as the sender gives them.
 */
class StreamItemError(val code: Int, val kind: Int, item: HeaderItem, val message: String?) : StreamItemEvent(item) {
    override fun payload(): Any? = message
}
