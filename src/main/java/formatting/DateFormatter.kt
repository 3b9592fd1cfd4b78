package formatting

import extensions.toValidFileName
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Writes dates for display in the device's locale.
 */
object DateFormatter {
    /** The day of [date], such as Jan 5, 2024. */
    @JvmStatic
    fun formatDate(date: Calendar): String = SimpleDateFormat("MMM d, yyyy", Locale.getDefault()).format(date.time)

    /** The time of day of [date], such as 3:05 PM. */
    @JvmStatic
    fun formatTime(date: Calendar): String = SimpleDateFormat("h:mm a", Locale.getDefault()).format(date.time)

    /** [name] made fit to be a downloaded file's name (the documents preview's download). */
    @JvmStatic
    fun formatDocumentName(name: String): String = name.toValidFileName()
}
