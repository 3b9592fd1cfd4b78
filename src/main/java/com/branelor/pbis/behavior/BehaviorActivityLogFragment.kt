/*
 * Shows the behavior activity log in a list fed by ActivityLogAdapter. ActivityLogLoader and
 * ActivityLogFlowCollector each get the fragment and run side by side in the view's lifecycle
 * scope, so both stop with the view.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.behavior.ui.ActivityLogAdapter
import app.behavior.ui.ActivityLogFlowCollector
import app.behavior.ui.ActivityLogLoader
import app.behavior.ui.ActivityLogViewModel
import com.branelor.spartanburgsc.databinding.FragmentBehaviorActivityLogBinding
import kotlinx.coroutines.launch

/**
 * The behavior activity log: the paged entries, pull to refresh, a progress for the first load
 * and the empty text. Hilt_BehaviorActivityLogFragment gives it its Hilt wiring.
 */
class BehaviorActivityLogFragment : Hilt_BehaviorActivityLogFragment() {

    val viewModel: ActivityLogViewModel by viewModels()

    /**
     * Made together with the fragment, so it outlives a destroyed view and is reattached to the
     * new list.
     */
    val adapter = ActivityLogAdapter()

    lateinit var binding: FragmentBehaviorActivityLogBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Kept in a field so onViewCreated can reach the inflated views.
        binding = FragmentBehaviorActivityLogBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.rvActivityLog.layoutManager = LinearLayoutManager(requireContext())
        binding.rvActivityLog.adapter = adapter
        // A pull asks the adapter to reload its pages from the start.
        binding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }
        viewLifecycleOwner.lifecycleScope.launch { ActivityLogLoader(this@BehaviorActivityLogFragment)(this) }
        viewLifecycleOwner.lifecycleScope.launch { ActivityLogFlowCollector(this@BehaviorActivityLogFragment)(this) }
    }
}
