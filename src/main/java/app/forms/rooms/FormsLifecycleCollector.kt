/*
 * Runs ChangeRoomClassEventSource as a repeatOnLifecycle block for the pending-forms fragment. The
 * block starts each time the lifecycle reaches STARTED and is cancelled on stop.
 */
package app.forms.rooms

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.forms.ui.RoomsPendingFormsFragment
import databinding.PendingFormsBinding

class FormsLifecycleCollector(
    private val binding: PendingFormsBinding,
    private val fragment: RoomsPendingFormsFragment
) {
    suspend fun collect() {
        // This call suspends until the fragment's lifecycle is destroyed, so it needs its own
        // coroutine.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED, ChangeRoomClassEventSource(binding, fragment))
    }
}
