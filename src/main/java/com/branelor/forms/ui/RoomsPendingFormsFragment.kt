package com.branelor.forms.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.forms.rooms.CompleteFormsAdapter
import app.forms.rooms.FormsLifecycleCollector
import app.forms.rooms.FormsViewModel
import app.forms.rooms.PendingFormsObserver
import com.branelor.app.SchoolApp
import databinding.PendingFormsBinding
import kotlinx.coroutines.launch

/**
 * The pending forms tab: the forms that wait for the user's response, or a text when there are none.
 * Its view model comes from the app component, as a Hilt fragment's would.
 */
class RoomsPendingFormsFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: FormsViewModel by viewModels()

    val adapter by lazy { CompleteFormsAdapter(viewModel) }

    /** The views, while they exist. */
    var binding: PendingFormsBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = PendingFormsBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvPendingForms.adapter = adapter
        viewLifecycleOwner.lifecycleScope.launch { PendingFormsObserver(this@RoomsPendingFormsFragment).observe() }
        viewLifecycleOwner.lifecycleScope.launch { FormsLifecycleCollector(binding, this@RoomsPendingFormsFragment).collect() }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }
}
