package com.branelor.media.dining.ui

import android.app.AlertDialog
import android.os.Bundle
import android.view.Menu
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.PagingDataAdapter
import app.dining.viewmodel.DiningFilterCollector
import app.dining.viewmodel.DiningSchoolCollector
import app.dining.viewmodel.DiningSectionCollector
import app.dining.viewmodel.DiningStartedCollector
import app.dining.viewmodel.DiningViewModel
import calendar.CalendarDayItem
import com.branelor.spartanburgsc.R
import databinding.FragmentDiningBinding
import kotlinx.coroutines.launch

/**
 * The dining section; Hilt_DiningFragment gives it its Hilt wiring. The collectors of
 * app.dining.viewmodel read its view model and the adapter of its list of menu days.
 */
class DiningFragment : Hilt_DiningFragment() {

    val viewModel: DiningViewModel by viewModels()

    /** The adapter of the menu days, set when the list is built. */
    lateinit var diningAdapter: PagingDataAdapter<CalendarDayItem, *>

    /** The view while it exists. */
    var binding: FragmentDiningBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = FragmentDiningBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        diningAdapter = DiningAdapter()
        binding.rvDining.adapter = diningAdapter
        binding.toolbar.menu.add(Menu.NONE, R.id.menu_filter, Menu.NONE, R.string.filter).isVisible = false
        binding.toolbar.setOnMenuItemClickListener { item -> (item.itemId == R.id.menu_filter).also { if (it) showFilters() } }
        val scope = viewLifecycleOwner.lifecycleScope
        // A language change reaches the user's record, then the menus load again in it.
        scope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                if (viewModel.followLocale()) diningAdapter.refresh()
            }
        }
        scope.launch { DiningFilterCollector(this@DiningFragment)() }
        scope.launch { DiningSectionCollector(binding, this@DiningFragment)() }
        scope.launch { DiningSchoolCollector(binding, this@DiningFragment)() }
        scope.launch { DiningStartedCollector(binding, this@DiningFragment)() }
    }

    /** The section's filters, by name; the one picked loads its menu's days. */
    private fun showFilters() {
        val filters = viewModel.filters.value
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.filter)
            .setItems(filters.map { it.name.orEmpty() }.toTypedArray()) { _, which ->
                viewModel.calendarSourceFactory.id = filters[which].id
                diningAdapter.refresh()
            }
            .show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
