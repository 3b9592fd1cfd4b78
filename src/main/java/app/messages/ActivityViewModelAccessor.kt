package app.messages

import com.branelor.notification.center.ui.messages.MessagesNotificationsFragment

/**
 * Supplies activity-scoped view model pieces; [kind] selects the store (0),
 * the creation extras (1), the provider factory (2) or the fragment itself.
 */
class ActivityViewModelAccessor(
    private val fragment: MessagesNotificationsFragment,
    private val kind: Int
) : () -> Any {
    /**
     * Any kind other than 0, 1 or 2 returns the fragment itself.
     */
    override fun invoke(): Any = when (kind) {
        // requireActivity throws IllegalStateException if the fragment is not attached.
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        2 -> fragment.requireActivity().defaultViewModelProviderFactory
        else -> fragment
    }
}
