package com.branelor.media.livefeed.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.paging.PagingDataAdapter
import livefeed.LiveFeedViewModel
import livefeedmodel.LiveFeedItem

/**
 * The live feed section. The collectors of the livefeed package read its view model and the
 * adapter of its post list.
 */
class LiveFeedFragment : Fragment() {

    val viewModel: LiveFeedViewModel by viewModels()

    /** The adapter of the post list, set when the list is built. */
    lateinit var liveFeedAdapter: PagingDataAdapter<LiveFeedItem, *>
}
