package eventsdata

/**
 * One page of events, and how many pages there are in all.
 */
data class EventsPage(
    val events: List<EventDto>,
    val pageCount: Int,
)

/**
 * One event as the backend sends it. [startDate] is an ISO date or date-time (such as
 * 2024-01-05 or 2024-01-05T18:00:00).
 */
data class EventDto(
    val id: String,
    val title: String,
    val description: String,
    val location: String,
    val startDate: String,
)
