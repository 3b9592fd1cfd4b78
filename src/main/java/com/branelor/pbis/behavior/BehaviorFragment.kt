/*
 * Builds the behavior screen's pager and tabs. It then forwards the view model's subtitle,
 * snackbar messages and change-class requests to the views and to navigation. The three page
 * fragments and the three tab titles are matched by position, so their order must stay the same.
 * All three collections run in the view's lifecycle scope.
 */
package com.branelor.pbis.behavior

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import app.behavior.ui.BehaviorPagerAdapter
import app.behavior.ui.BehaviorViewModel
import app.behavior.ui.SectionSubtitleCollector
import app.behavior.ui.SnackbarMessageCollector
import app.behavior.ui.TabSelectionListener
import androidx.navigation.fragment.findNavController
import com.branelor.spartanburgsc.R
import com.branelor.pbis.behavior.ui.StudentNotesFragment
import databinding.FragmentBehaviorBinding
import kotlinx.coroutines.launch
import models.BehaviorTab

/**
 * The behavior (PBIS) screen: the student's overview, activity log and notes as pages under their
 * tabs, the class name as subtitle, whose tap opens the change-class screen. Hilt_BehaviorFragment gives it its Hilt wiring.
 */
class BehaviorFragment : Hilt_BehaviorFragment() {

    val viewModel: BehaviorViewModel by viewModels()

    lateinit var binding: FragmentBehaviorBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentBehaviorBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The pages are in the order overview, activity log, notes; the titles below follow that
        // order.
        val tabs = arrayListOf(
            BehaviorTab(StudentOverviewFragment()),
            BehaviorTab(BehaviorActivityLogFragment()),
            BehaviorTab(StudentNotesFragment()),
        )
        binding.viewPager.adapter = BehaviorPagerAdapter(this, tabs)
        for (title in listOf(R.string.behavior_tab_overview, R.string.behavior_tab_activity, R.string.behavior_tab_notes)) {
            binding.tabLayout.addTab(binding.tabLayout.newTab().setText(title))
        }
        // Added after the tabs, so it is not called for the first tab, which TabLayout selects on
        // its own.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(0, binding))
        val subtitles = SectionSubtitleCollector(binding, this)
        val snackbars = SnackbarMessageCollector(binding)
        // The collectors are made once per view, and every emitted value is passed to them in
        // order.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.subtitle.collect { subtitles.emit(it) } }
        viewLifecycleOwner.lifecycleScope.launch { viewModel.snackbarMessages.collect { snackbars.emit(it) } }
        // Each request, whatever its value, navigates to changeClass.
        viewLifecycleOwner.lifecycleScope.launch { viewModel.changeClassRequests.collect { findNavController().navigate(R.id.changeClass) } }
    }
}
