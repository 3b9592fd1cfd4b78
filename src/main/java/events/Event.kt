package events

/**
 * A one-time event: its content is handed out once, to the first reader.
 */
open class Event<out T>(private val content: T) {

    private var handled = false

    /** The content on the first call, null on every later one. */
    fun getContentIfNotHandled(): T? {
        if (handled) return null
        handled = true
        return content
    }
}
