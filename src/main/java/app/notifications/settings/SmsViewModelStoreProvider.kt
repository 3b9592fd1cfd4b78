/*
 * Supplies activity-scoped view model parts by index: 0 gives the store, 1 the creation extras,
 * and any other index the factory.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.SMSNotificationFragment

internal class SmsViewModelStoreProvider(
    private val fragment: SMSNotificationFragment,
    private val index: Int
) : Function0<Any> {
    override fun invoke(): Any = when (index) {
        0 -> fragment.requireActivity().viewModelStore
        1 -> fragment.requireActivity().defaultViewModelCreationExtras
        else ->fragment.requireActivity().defaultViewModelProviderFactory
    }
}
