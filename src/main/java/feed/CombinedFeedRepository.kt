package feed

import N7.FailureOutcome
import N7.Outcome
import N7.SuccessOutcome
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import app.main.splash.StartupRepository
import com.branelor.media.combined.feed.ui.NotificationGroupItem
import com.branelor.media.combined.feed.ui.NotificationGroups
import feeddata.FeedPage

/**
 * The combined feed's pages and the user's notification groups, from the school backend of the
 * tenant that the start loaded. A failed call gives a failure; groups that can't be loaded are not
 * emitted.
 */
class CombinedFeedRepository(
    private val api: CombinedFeedApi,
    private val startupRepository: StartupRepository,
) : CombinedFeedUseCase, NotificationGroups {

    override suspend fun getCombinedFeed(id: Long?, page: Int, size: Int): Outcome<FeedPage> {
        val result = startupRepository.tenantCall { api.getFeed(it, id, page, size) }
        if (result !is SuccessOutcome) return FailureOutcome()
        return SuccessOutcome(FeedPage(result.data.items.orEmpty(), result.data.totalPages ?: 1))
    }

    override fun items(): LiveData<List<NotificationGroupItem>> = liveData {
        val groups = startupRepository.tenantCall { api.getNotificationGroups(it) }
        if (groups is SuccessOutcome) emit(groups.data)
    }
}
