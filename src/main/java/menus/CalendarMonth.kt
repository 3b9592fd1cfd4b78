package menus

/**
 * One page of a dining menu: its days, and how many pages the menu has in all.
 */
data class CalendarMonth(
    val days: List<CalendarDay>,
    val pageCount: Int,
)

/**
 * One day of a dining menu. [date] is the day's date as the backend sends it (ISO, such as
 * 2024-01-05).
 */
data class CalendarDay(
    val id: String,
    val title: String,
    val subtitle: String,
    val description: String,
    val date: String,
)
