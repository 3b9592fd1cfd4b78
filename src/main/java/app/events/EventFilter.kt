package app.events

/**
 * Decides which events a [ConditionalPublisher] publishes, and what it publishes for them.
 */
interface EventFilter {
    /** Whether [event] passes the filter. */
    fun matches(event: Any?): Boolean

    /** The value published for an event that passes. */
    fun value(): Any?
}
