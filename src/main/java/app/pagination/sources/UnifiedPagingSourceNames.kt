package app.pagination.sources

import app.paging.FeedPagingSource
import feed.CombinedFeedUseCase

/**
 * The combined feed's paging source under the name LambdaSwitchAction calls it by: the feed of
 * [id] (null for the default feed), loaded through [getCombinedFeedUseCase].
 */
fun UnifiedPagingSource(getCombinedFeedUseCase: CombinedFeedUseCase, id: Long?): FeedPagingSource =
    FeedPagingSource(getCombinedFeedUseCase, id)
