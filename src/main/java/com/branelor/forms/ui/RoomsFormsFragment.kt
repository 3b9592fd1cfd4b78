package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.CreationExtras
import app.forms.rooms.ActivityOwnerAccessor
import app.forms.rooms.CompleteFormsAdapter
import app.forms.rooms.FormsViewModel
import app.forms.rooms.collectFormsStarted
import app.forms.rooms.collectFormsViewModel
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.branelor.spartanburgsc.R
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import formslist.FormsListBinding
import kotlinx.coroutines.launch

/**
 * The rooms forms tab: loads the class's forms, shows the list area, the empty state or the
 * spinner, and counts the pending and completed forms in the activity's view model. Its list area
 * holds the pending and completed tabs.
 */
class RoomsFormsFragment : Fragment() {

    /** The activity's forms view model, which keeps the counts. */
    val viewModel: FormsViewModel by createViewModelLazy(
        FormsViewModel::class,
        { ActivityOwnerAccessor(this, 0).invoke() as ViewModelStore },
        { ActivityOwnerAccessor(this, 1).invoke() as CreationExtras },
        { ActivityOwnerAccessor(this, 2).invoke() as ViewModelProvider.Factory },
    )

    /** Holds the loaded forms; the counts and the empty state are read from it. */
    val adapterForms by lazy { CompleteFormsAdapter(viewModel) }

    /** The views, while they exist. */
    var binding: FormsListBinding? = null


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormsListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        // The list area holds the pending and completed tabs.
        val pager = view.requireViewById<ViewPager2>(R.id.vp_forms)
        pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = 2
            override fun createFragment(position: Int): Fragment =
                if (position == 0) RoomsPendingFormsFragment() else RoomsCompleteFormsFragment()
        }
        TabLayoutMediator(view.requireViewById<TabLayout>(R.id.tl_forms), pager) { tab, position ->
            tab.setText(if (position == 0) R.string.forms_pending else R.string.forms_completed)
        }.attach()
        viewLifecycleOwner.lifecycleScope.launch { collectFormsViewModel() }
        viewLifecycleOwner.lifecycleScope.launch { binding.collectFormsStarted(this@RoomsFormsFragment) }
    }

    /** Writes the view model's pending and completed counts into the tabs' labels. */
    fun showCounts() {
        val tabs = view?.findViewById<TabLayout>(R.id.tl_forms) ?: return
        tabs.getTabAt(0)?.text = getString(R.string.forms_tab_count, getString(R.string.forms_pending), viewModel.pendingCount.value)
        tabs.getTabAt(1)?.text = getString(R.string.forms_tab_count, getString(R.string.forms_completed), viewModel.completedCount)
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
