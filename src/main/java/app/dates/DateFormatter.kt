package app.dates

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Formats the backend's ISO dates for display in the device's locale and time zone.
 */
object DateFormatter {
    /** The device's default date-and-time format (medium date, short time). */
    @JvmStatic
    fun getDefault(): SimpleDateFormat =
        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT) as SimpleDateFormat

    /**
     * [date], an ISO date-time (with or without a zone; without one it is taken as local time),
     * written with [pattern] in the device's locale and time zone.
     */
    @JvmStatic
    fun format(date: String, pattern: String): String =
        SimpleDateFormat(pattern, Locale.getDefault()).format(toDate(date))

    /** The day of [date] (an ISO date-time), such as Jan 5. */
    @JvmStatic
    fun formatPrimary(date: String): String = format(date, "MMM d")

    /** The time of day of [date] (an ISO date-time), such as 3:05 PM. */
    @JvmStatic
    fun formatSecondary(date: String): String = format(date, "h:mm a")

    /** [text] with a closing AM or PM marker lowercased, such as JAN 5 | 3:05 pm. */
    @JvmStatic
    fun formatTime(text: String): String =
        if (text.endsWith(" AM") || text.endsWith(" PM")) text.dropLast(2) + text.takeLast(2).lowercase(Locale.ROOT) else text

    /** [date] (an ISO date-time) as a Calendar. */
    @JvmStatic
    fun parseDate(date: String): Calendar = Calendar.getInstance().apply { time = toDate(date) }

    private fun toDate(date: String): Date {
        val parsed: TemporalAccessor = DateTimeFormatter.ISO_DATE_TIME.parseBest(date, ZonedDateTime::from, LocalDateTime::from)
        val zoned = if (parsed is ZonedDateTime) parsed else (parsed as LocalDateTime).atZone(ZoneId.systemDefault())
        return Date.from(zoned.toInstant())
    }
}
