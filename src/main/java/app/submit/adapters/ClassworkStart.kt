package app.submit.adapters

import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.branelor.classwork.ui.ClassworkListFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import scrolling.ScrollTargetD

/** Hands every page of assignments to the screen's adapter. */
suspend fun ScrollTargetD.collectClassworkState(fragment: ClassworkListFragment) {
    fragment.viewModel.pagedAssignments.collectLatest { fragment.adapter.submitData(it) }
}

/**
 * Binds the list to its adapter and starts the screen's collectors for as long as its view
 * lives: the assignments, and the navigation the view model asks for.
 */
fun startClassworkCollectors(fragment: ClassworkListFragment) {
    val binding = fragment.binding ?: return
    binding.rvClasswork.adapter = fragment.adapter
    val scope = fragment.viewLifecycleOwner.lifecycleScope
    scope.launch { ClassworkStateCollector(binding, fragment).invoke(this) }
    scope.launch {
        fragment.viewModel.channel.collect { event ->
            val direction = event.state.direction
            if (direction != null) fragment.findNavController().navigate(direction) else fragment.findNavController().navigateUp()
        }
    }
}
