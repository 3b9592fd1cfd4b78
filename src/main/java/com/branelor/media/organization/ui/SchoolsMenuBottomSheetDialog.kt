package com.branelor.media.organization.ui

import android.animation.Animator
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.LinearLayoutManager
import app.databinding.SchoolsMenuBottomSheetBinding
import app.schools.menu.AllSchoolsLabelUpdater
import app.schools.menu.RequireActivityProvider
import app.schools.menu.SchoolsMenuAdapter
import app.schools.menu.SchoolsMenuClickListener
import app.schools.menu.SchoolsMenuViewModel
import app.schools.menu.SchoolsMenuVisibilityCollector
import app.schools.menu.SubscribeListUpdater
import app.schools.menu.SubscribeSchoolsAdapter
import com.branelor.spartanburgsc.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import kotlinx.coroutines.launch

/**
 * The schools menu: the tenant's schools to pick the current one from, and a subscribe mode to
 * choose favourite schools. The view model is the activity's, shared with the screen that opens
 * the sheet.
 */
class SchoolsMenuBottomSheetDialog : BottomSheetDialogFragment() {

    lateinit var bottomSheetBinding: SchoolsMenuBottomSheetBinding

    val viewModel: SchoolsMenuViewModel by ViewModelLazy(
        SchoolsMenuViewModel::class,
        { RequireActivityProvider(this, 0)() as ViewModelStore },
        { RequireActivityProvider(this, 2)() as ViewModelProvider.Factory },
        { RequireActivityProvider(this, 1)() as CreationExtras },
    )

    /** Runs while the subscribe view is on its way; cancelled when the user opens it. */
    var progressBarAnimator: Animator? = null

    /** Pulses the subscribe button; kept so that showing the button again restarts it. */
    var pulseAnimator: ValueAnimator? = null

    /** The subscribe view's list of organizations to mark as favourites. */
    val adapterSubscribe by lazy { SubscribeSchoolsAdapter(viewModel) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        bottomSheetBinding = SchoolsMenuBottomSheetBinding.inflate(inflater, container)
        return bottomSheetBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val schoolsAdapter = SchoolsMenuAdapter(viewModel, this)
        bottomSheetBinding.run {
            rvSchools.layoutManager = LinearLayoutManager(requireContext())
            rvSchools.adapter = schoolsAdapter
            rvSubscribeSchools.layoutManager = LinearLayoutManager(requireContext())
            rvSubscribeSchools.adapter = adapterSubscribe
            subscribeSchoolsButton.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 0))
            btnSecondary.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 1))
            btnCancel.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 2))
            btnDone.setOnClickListener(SchoolsMenuClickListener(this@SchoolsMenuBottomSheetDialog, 3))
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch { viewModel.schoolsFlow.collect { schoolsAdapter.submitList(it) } }
                launch { viewModel.schoolsFlow.collect { SubscribeListUpdater(this@SchoolsMenuBottomSheetDialog)(it) } }
                // A new current school restyles the selected row.
                launch { viewModel.currentSchoolIdFlow.collect { schoolsAdapter.notifyDataSetChanged() } }
                launch { viewModel.isLoadingFlow.collect { AllSchoolsLabelUpdater(this@SchoolsMenuBottomSheetDialog)(it) } }
                launch { viewModel.isSubscribedFlow.collect { SchoolsMenuVisibilityCollector(this@SchoolsMenuBottomSheetDialog).collect(it) } }
            }
        }
    }

    /** Starts the pulse of the subscribe button again from its beginning. */
    fun restartPulse() {
        pulseAnimator?.run {
            cancel()
            start()
        }
    }

    /** Leaves subscribe mode: the school list and the cancel button show again. */
    fun goBack() {
        progressBarAnimator?.cancel()
        bottomSheetBinding.run {
            schoolElements.isVisible = true
            subscribeElements.isVisible = false
            btnCancel.isVisible = true
            btnSecondary.isVisible = false
            btnDone.isVisible = false
            title.setText(if (viewModel.isLoadingFlow.value) R.string.all_schools else R.string.all_organizations)
        }
    }

    /** Sets the search text the school list is filtered by. */
    fun updateQuery(query: String) {
        viewModel.filter = query
    }

    override fun onDestroyView() {
        pulseAnimator?.cancel()
        super.onDestroyView()
    }

    companion object {
        const val TAG = "schools_menu"
    }
}
