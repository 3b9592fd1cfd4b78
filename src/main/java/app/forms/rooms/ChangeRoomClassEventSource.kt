package app.forms.rooms

import com.branelor.forms.ui.RoomsPendingFormsFragment
import databinding.PendingFormsBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The block the pending forms tab repeats while started: it follows the adapter's load states to
 * show the list or the empty text.
 */
class ChangeRoomClassEventSource(
    private val binding: PendingFormsBinding,
    private val fragment: RoomsPendingFormsFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        scope.launch { PendingFormsStateCollector(binding, fragment).collect() }
    }
}
