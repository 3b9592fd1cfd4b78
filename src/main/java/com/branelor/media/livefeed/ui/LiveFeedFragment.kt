package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.paging.PagingDataAdapter
import com.branelor.app.SchoolApp
import com.branelor.spartanburgsc.R
import databinding.FragmentLiveFeedBinding
import kotlinx.coroutines.launch
import livefeed.LiveFeedLoadStateCollector
import livefeed.LiveFeedStateCollector
import livefeed.LiveFeedToGalleryAction
import livefeed.LiveFeedViewModel
import livefeedmodel.LiveFeedItem

/**
 * The live feed section. The collectors of the livefeed package read its view model and the
 * adapter of its post list. Its view model comes from the app component, as a Hilt fragment's
 * would.
 */
class LiveFeedFragment : Fragment() {

    override val defaultViewModelProviderFactory: ViewModelProvider.Factory by lazy {
        (requireActivity().application as SchoolApp).viewModelFactory(super.defaultViewModelProviderFactory)
    }

    val viewModel: LiveFeedViewModel by viewModels()

    /** The adapter of the post list, set when the list is built. */
    lateinit var liveFeedAdapter: PagingDataAdapter<LiveFeedItem, *>

    /** The section for which an empty list was loaded again (LiveFeedObserverLambda kind 1). */
    var reloadedSection: Any? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        FragmentLiveFeedBinding.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentLiveFeedBinding.bind(view)
        val adapter = LiveFeedAdapter { viewModel.selectPost(it.id) }
        liveFeedAdapter = adapter
        binding.rvLiveFeedList.adapter = liveFeedAdapter
        val scope = viewLifecycleOwner.lifecycleScope
        // The loaded posts are those that a tap selects from.
        scope.launch { adapter.onPagesUpdatedFlow.collect { viewModel.setPosts(adapter.snapshot().items) } }
        // A selected post opens its images in the gallery.
        viewModel.selectedPost.observe(viewLifecycleOwner) { post ->
            val images = post?.let { listOfNotNull(it.imageUrl) + it.attachments.map { attachment -> attachment.url } }.orEmpty()
            if (images.isEmpty()) return@observe
            viewModel.selectPost(null)
            findNavController().navigate(LiveFeedToGalleryAction(images.toTypedArray(), 0))
        }
        // Outside the default language the posts show as translated.
        scope.launch {
            viewModel.localeState.collect { view.requireViewById<View>(R.id.tvTranslated).isVisible = it }
        }
        scope.launch { LiveFeedStateCollector(this@LiveFeedFragment)(this) }
        scope.launch { LiveFeedLoadStateCollector(binding, this@LiveFeedFragment)(this) }
    }
}
