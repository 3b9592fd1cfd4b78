package dates

import app.dates.DateFormatter
import java.net.URI
import java.util.Calendar

/** [date], an ISO date-time, as a Calendar; a date that doesn't parse (such as an empty one) gives the current time. */
fun toCalendar(date: String): Calendar = runCatching { DateFormatter.parseDate(date) }.getOrElse { Calendar.getInstance() }

/** The file name at the end of [url]'s path, or the whole url when its path has none. */
fun fileNameFromUrl(url: String): String =
    runCatching { URI(url).path }.getOrNull()?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: url
