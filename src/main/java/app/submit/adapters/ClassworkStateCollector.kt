/*
 * Hands the fragment to its data holder for classwork-state collection, with the work tied to the
 * fragment's lifecycle.
 */
package app.submit.adapters

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.CoroutineScope
import databinding.FragmentClassworkListBinding

/**
 * Collects the classwork state while the fragment is at least started.
 */
class ClassworkStateCollector(
    private val dataHolder: FragmentClassworkListBinding, private val fragment: ClassworkListFragment
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // repeatOnLifecycle cancels the block when the fragment drops below STARTED, relaunches it
        // on return, and suspends the caller until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            dataHolder.collectClassworkState(fragment)
        }
    }
}
