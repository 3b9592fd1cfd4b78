package com.branelor.media.combined.feed.ui

import com.branelor.spartanburgsc.databinding.FragmentCombinedFeedBinding
import T8.collectFeedEvents
import T8.observeAdapterItems
import T8.observeAdapterState
import T8.observePermissionVisibility
import T8.showNotificationPermissionPrompt
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.launch
import com.branelor.app.SchoolApp
import permission.NotificationPermissionCallback

/**
 * The combined feed section: the feed of news and posts, with a prompt that asks for
 * notifications. The collectors of the T8 package run it.
 */
class CombinedFeedFragment : Hilt_CombinedFeedFragment() {

    val viewModel: CombinedFeedViewModel by viewModels()

    val adapter: CombinedFeedAdapter by lazy { CombinedFeedAdapter(viewModel) }

    /** The view while it exists. */
    var binding: FragmentCombinedFeedBinding? = null

    /** Asks Android for the notification permission; a grant hides the prompt. */
    val notificationPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) binding?.permissionPrompt?.visibility = View.GONE
        }

    /** A permission allowed elsewhere (the app's settings) puts the prompt away too. */
    private val permissionChange = NotificationPermissionCallback { granted ->
        if (granted) binding?.permissionPrompt?.visibility = View.GONE
    }

    private val pushPermission get() = (requireActivity().application as SchoolApp).graph.pushNotificationPermission

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val created = FragmentCombinedFeedBinding.inflate(inflater, container, false)
        binding = created
        return created.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        binding.rvCombineFeedList.adapter = adapter
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { observeAdapterItems(this@CombinedFeedFragment) }
        scope.launch { observeAdapterState(this@CombinedFeedFragment, binding) }
        scope.launch { collectFeedEvents(this@CombinedFeedFragment, binding) }
        scope.launch { showNotificationPermissionPrompt(this@CombinedFeedFragment, binding.permissionPrompt, binding) }
        scope.launch { observePermissionVisibility(this@CombinedFeedFragment, binding) }
        pushPermission.observe(permissionChange)
        // The view model's navigation: an article's details, an article's images.
        scope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.channel.collect { event -> event.state.direction?.let(findNavController()::navigate) }
            }
        }
        adapter.registerAdapterDataObserver(newItems)
    }

    /** New items at the top take the list back there. */
    private val newItems = object : RecyclerView.AdapterDataObserver() {
        override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
            if (positionStart == 0) viewModel.scrollToTop()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        pushPermission.remove(permissionChange)
        adapter.unregisterAdapterDataObserver(newItems)
        binding = null
    }
}
