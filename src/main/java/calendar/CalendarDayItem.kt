package calendar

/**
 * One day of a dining menu as the list shows it: the menu texts and the date split into weekday,
 * month and day of month, each already formatted for the user's locale.
 */
data class CalendarDayItem(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val dayOfWeek: String,
    val month: String,
    val day: String,
)
