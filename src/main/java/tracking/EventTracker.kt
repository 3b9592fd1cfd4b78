package tracking

/**
 * Where, or with what extra properties, an analytics event goes.
 */
sealed interface EventTarget

/** The analytics tools events go to unless a call says otherwise. */
enum class EventDestination : EventTarget {
    DEFAULT,
}

/** An event sent with no extra properties. */
object NoProperties : EventTarget

/**
 * Sends analytics events by name with their parameters.
 */
fun interface EventTracker {
    fun logEvent(eventName: String, param: Map<String, Any?>, properties: EventTarget)
}
