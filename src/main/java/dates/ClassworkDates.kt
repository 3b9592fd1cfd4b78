package dates

import app.dates.DateFormatter
import java.net.URI
import java.util.Calendar

/** [date], an ISO date-time, as a Calendar. */
fun toCalendar(date: String): Calendar = DateFormatter.parseDate(date)

/** The file name at the end of [url]'s path, or the whole url when its path has none. */
fun fileNameFromUrl(url: String): String =
    runCatching { URI(url).path }.getOrNull()?.substringAfterLast('/')?.takeIf { it.isNotEmpty() } ?: url
