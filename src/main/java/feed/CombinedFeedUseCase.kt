package feed

import N7.Outcome
import feeddata.FeedPage

/**
 * Gives one page of the combined feed.
 */
interface CombinedFeedUseCase {
    /** Loads page [page] (1-based) of [size] items of the feed of [id] (null for the default). */
    suspend fun getCombinedFeed(id: Long?, page: Int, size: Int): Outcome<FeedPage>
}
