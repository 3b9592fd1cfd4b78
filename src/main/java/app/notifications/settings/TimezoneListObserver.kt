/*
 * Keeps the time-zone screen in step with the view model's list. Each emission is shown in the
 * adapter, and the entry matching the zone in the fragment's arguments is appended to the view
 * model's mutable list.
 */
package app.notifications.settings

import com.branelor.media.settings.ui.TimezoneListFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collectLatest

class TimezoneListObserver(private val fragment: TimezoneListFragment) {

    suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.timeZonesStateFlow.collectLatest { newTimeZones ->
            fragment.adapter.submitList(newTimeZones)
            // Adds the time zone passed in the fragment's arguments to the view model's list.
            newTimeZones
                .firstOrNull { (it.name == fragment.argsLazy.value.timeZone) }
                ?.let { fragment.viewModel.mutableTimeZones.value?.add(it) }
        }
    }
}
