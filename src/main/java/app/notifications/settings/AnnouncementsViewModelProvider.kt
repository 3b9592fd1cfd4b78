/*
 * Supplies the parts needed to look up an activity-scoped view model, chosen by index: 0 gives the
 * store, 1 the creation extras, 2 the factory, and any other index returns the fragment.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.AnnouncementsNotificationsFragment

internal class AnnouncementsViewModelProvider(
    private val fragment: AnnouncementsNotificationsFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
