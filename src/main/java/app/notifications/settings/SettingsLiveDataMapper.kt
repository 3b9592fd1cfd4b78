package app.notifications.settings

import androidx.lifecycle.map
import selection.SelectionItem

/**
 * The settings screen's live value mappings, by [kind]: 0 gives the live school of a default
 * school id (null when that school is not listed), 1 gives the names of the chosen notification
 * groups, joined by ", ".
 */
internal class SettingsLiveDataMapper(
    private val viewModel: NotificationsViewModel,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? =
        when (kind) {
            0 -> viewModel.schoolItems.map { schools -> schools.find { it.id == value as Long? } }
            else -> (value as List<*>).filterIsInstance<SelectionItem>().filter { it.isSelected }.joinToString(", ") { it.text }
        }
}
