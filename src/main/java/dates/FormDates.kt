package dates

import app.dates.DateFormatter

/** This ISO date-time in the device's default date format, or "Unknown" when it is absent or unreadable. */
fun String?.formatDate(): String =
    if (this == null) "Unknown" else runCatching { DateFormatter.getDefault().format(DateFormatter.parseDate(this).time) }.getOrDefault("Unknown")

/** The day of this ISO date-time, such as Jan 5, with the year when [withYear] is set. */
fun String?.formatCloseDate(withYear: Boolean): String =
    DateFormatter.format(this.orEmpty(), if (withYear) "MMM d, yyyy" else "MMM d")

/** The time of day of this ISO date-time, such as 3:05 PM. */
fun String?.formatCloseTime(): String = DateFormatter.formatSecondary(this.orEmpty())
