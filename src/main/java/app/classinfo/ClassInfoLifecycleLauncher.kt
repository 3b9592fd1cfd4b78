/*
 * Collects the view model's classInfoFlow into a fresh collector each time the fragment reaches
 * STARTED, cancelling collection when it drops below; launch suspends until the lifecycle is
 * destroyed.
 */
package app.classinfo

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.notifications.list.ClassInfoFlowCollector
import com.branelor.rooms.classinfo.ui.ClassInfoFragment

class ClassInfoLifecycleLauncher(private val fragment: ClassInfoFragment) {
    suspend fun launch() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            fragment.viewModel.classInfoFlow.collect(
                ClassInfoFlowCollector(
                    14,
                    fragment,
                ),
            )
        }
    }
}
