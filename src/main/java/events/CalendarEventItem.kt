package events

/**
 * An event of the calendar list; events with the same [id] are one event. [dayOfWeek], [month]
 * and [day] are the event's start day written in the user's language.
 */
data class CalendarEventItem(
    val id: String,
    val title: String = "",
    val description: String = "",
    val location: String = "",
    val dayOfWeek: String = "",
    val month: String = "",
    val day: String = "",
)
