package com.branelor.media.dining.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import app.dining.viewmodel.DiningFilterCollector
import app.dining.viewmodel.DiningSchoolCollector
import app.dining.viewmodel.DiningSectionCollector
import app.dining.viewmodel.DiningStartedCollector
import app.dining.viewmodel.DiningViewModel
import calendar.CalendarDayItem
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
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { DiningFilterCollector(this@DiningFragment)() }
        scope.launch { DiningSectionCollector(binding, this@DiningFragment)() }
        scope.launch { DiningSchoolCollector(binding, this@DiningFragment)() }
        scope.launch { DiningStartedCollector(binding, this@DiningFragment)() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
