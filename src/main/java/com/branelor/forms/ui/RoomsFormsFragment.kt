package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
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
import formslist.FormsListBinding
import kotlinx.coroutines.launch

/**
 * The rooms forms tab: loads the class's forms, shows the list area, the empty state or the
 * spinner, and counts the pending and completed forms for the tabs around it.
 */
class RoomsFormsFragment : Fragment() {

    /** The activity's forms view model, shared with the pending and completed tabs' host. */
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

    /** requireActivity. */
    fun W(): FragmentActivity = requireActivity()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = FormsListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        viewLifecycleOwner.lifecycleScope.launch { collectFormsViewModel() }
        viewLifecycleOwner.lifecycleScope.launch { binding.collectFormsStarted(this@RoomsFormsFragment) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
