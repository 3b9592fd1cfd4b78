/*
 * Shows the notifications list. onCreateView creates the binding, and onViewCreated attaches the
 * adapter, wires retry and starts two collectors in the view lifecycle's scope; onDestroyView
 * drops the binding. The adapter is a field, so it outlives each view and is attached again to
 * every new RecyclerView.
 */
package com.branelor.media.notifications.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.notifications.list.NotificationsAdapter
import app.notifications.list.listFlowCollector
import app.notifications.list.loadStateCollector
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.databinding.FragmentNotificationsListBinding
import kotlinx.coroutines.launch

/**
 * The notifications list; a failed first load shows a retry button. Its view model comes from the
 * app component.
 */
class NotificationsFragment : Fragment() {

    /**
     * Lazy because requireActivity() only works once the fragment is attached; the app's factory
     * wraps the default one, and viewModels() below resolves through it.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: NotificationsListViewModel by viewModels()

    val adapter = NotificationsAdapter(NotificationsAdapter.diffCallback)

    /** The view while it exists. */
    var binding: FragmentNotificationsListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = FragmentNotificationsListBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvNotifications?.adapter = adapter
        binding?.retry?.setOnClickListener { adapter.retry() }
        val scope = viewLifecycleOwner.lifecycleScope
        // Both collectors run in the view lifecycle's scope, so they are cancelled when the view
        // is destroyed and start again with the next view.
        scope.launch { listFlowCollector() }
        scope.launch { loadStateCollector() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
