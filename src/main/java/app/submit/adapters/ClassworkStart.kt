package app.submit.adapters

import androidx.lifecycle.lifecycleScope
import app.behavior.ui.TabSelectionListener
import com.branelor.app.main.activity.MainActivity
import com.branelor.classwork.ui.ClassworkListFragment
import com.branelor.spartanburgsc.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import databinding.FragmentClassworkListBinding
import streams.ClassworkFilter

/** Hands every page of assignments to the screen's adapter. */
suspend fun FragmentClassworkListBinding.collectClassworkState(fragment: ClassworkListFragment) {
    fragment.viewModel.pagedAssignments.collectLatest { fragment.adapter.submitData(it) }
}

/**
 * Binds the list to its adapter and starts the screen's collectors for as long as its view
 * lives: the assignments, the navigation the view model asks for, the filter tabs (kind 2 reloads
 * the list), the subtitle in the toolbar, and the classwork badges, whose updates (as a
 * submission makes) reload the list.
 */
fun startClassworkCollectors(fragment: ClassworkListFragment) {
    val binding = fragment.binding ?: return
    binding.rvClasswork.adapter = fragment.adapter
    val scope = fragment.viewLifecycleOwner.lifecycleScope
    scope.launch { ClassworkStateCollector(binding, fragment).invoke(this) }
    fragment.followNavigation(fragment.viewModel)
    val viewModel = fragment.viewModel
    for (filter in viewModel.filters) {
        val text = if (filter == ClassworkFilter.FILTER_CREATED) R.string.classwork_filter_created else R.string.classwork_filter_submitted
        binding.tabs.addTab(binding.tabs.newTab().setText(text))
    }
    binding.tabs.addOnTabSelectedListener(TabSelectionListener(2, fragment))
    binding.tabs.getTabAt(viewModel.selectedTabPosition)?.select()
    val toolbar = (fragment.requireActivity() as MainActivity).binding.toolbar
    scope.launch {
        try {
            viewModel.screenSubTitle.collect { toolbar.subtitle = it }
        } finally {
            toolbar.subtitle = null
        }
    }
    viewModel.classworkEvents.observe(fragment.viewLifecycleOwner) { fragment.adapter.refresh() }
}
