package app.classes.selection

import bc.Section
import java.util.UUID

/**
 * [value] is the current data; [isRefreshing] tells whether a reload of it is under way.
 */
data class DataState<T>(val value: T, val isRefreshing: Boolean = false)

data class ClassDetails(
    val tag: String? = null,
    val name: String = "",
    val id: String = "",
    val sortOrder: Int = 0,
    val teacher: String? = null,
    val streams: List<String> = emptyList(),
    val settings: ClassSettings = ClassSettings(),
    val code: String? = null,
    val description: String? = null,
    val buildingId: String = "",
)

/**
 * Which parts of a class are turned on; all off unless the class settings say otherwise.
 */
data class ClassSettings(
    val documents: Boolean = false,
    val messages: Boolean = false,
    val classInfo: Boolean = false,
    val announcements: Boolean = false,
    val classwork: Boolean = false,
    val behavior: Boolean = false,
    val materials: Boolean = false,
)

/**
 * A tab of the rooms screen, with the [title] string and [icon] drawable the menu shows for it.
 * Tabs with the same [section], [id], [title] and [icon] are equal.
 */
data class RoomsSection(val id: UUID? = null, val title: Int = 0, val icon: Int = 0, val section: Section)

sealed interface ResultState

data class Success(val data: ClassDetails) : ResultState

data class ErrorState(val data: ClassDetails) : ResultState

enum class ErrorType {
    Unknown,
}
