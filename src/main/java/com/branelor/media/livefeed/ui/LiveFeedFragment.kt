package com.branelor.media.livefeed.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.paging.PagingDataAdapter
import com.branelor.app.SchoolApp
import databinding.ScrollTargetB
import kotlinx.coroutines.launch
import livefeed.LiveFeedLoadStateCollector
import livefeed.LiveFeedStateCollector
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

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ScrollTargetB.inflate(inflater, container, false).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = ScrollTargetB.bind(view)
        liveFeedAdapter = LiveFeedAdapter()
        binding.rvLiveFeedList.adapter = liveFeedAdapter
        val scope = viewLifecycleOwner.lifecycleScope
        scope.launch { LiveFeedStateCollector(this@LiveFeedFragment)(this) }
        scope.launch { LiveFeedLoadStateCollector(binding, this@LiveFeedFragment)(this) }
    }
}
