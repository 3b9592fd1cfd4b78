package eventmapping

import eventsdata.EventDto
import events.CalendarEventItem
import java.util.Locale
import utils.ChatUtils

/**
 * Maps events to rows of the events list, with the start day written in the given locale.
 */
class EventMapper {
    fun toItem(event: EventDto, locale: Locale): CalendarEventItem {
        val localeTag = locale.toLanguageTag()
        return CalendarEventItem(
            id = event.id,
            title = event.title,
            description = event.description,
            location = event.location,
            dayOfWeek = ChatUtils.format(event.startDate, "EEE", localeTag),
            month = ChatUtils.format(event.startDate, "MMM", localeTag),
            day = ChatUtils.format(event.startDate, "dd", localeTag),
        )
    }
}
