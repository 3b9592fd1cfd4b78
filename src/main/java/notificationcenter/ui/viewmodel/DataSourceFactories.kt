package notificationcenter.ui.viewmodel

import activityfilter.ActivityFilter
import androidx.paging.Pager
import androidx.paging.PagingConfig
import announcements.GetAnnouncementsUseCase
import app.pagination.sources.UnifiedPagingSource
import app.ui.UiHelpers
import com.branelor.notification.center.ui.models.AnnouncementUI
import com.branelor.notification.center.ui.models.MessageUI
import com.google.android.gms.internal.measurement.I1_2
import kotlinx.coroutines.flow.MutableStateFlow
import loading.LoadingState

/**
 * The notification center's message pages for [filter], 20 at a time. The pair holds the
 * messages use case first and the mapper second; the paging source maps each message as it
 * loads. [query] and [loading] are not used by this source.
 */
@Suppress("UNUSED_PARAMETER")
operator fun I1_2.invoke(
    filter: ActivityFilter,
    query: String,
    loading: MutableStateFlow<LoadingState>,
): Pager<Any, MessageUI> =
    Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
        UnifiedPagingSource<MessageUI>(first as GetAnnouncementsUseCase, filter, second as UiHelpers, 0.toByte())
    }

/**
 * Builds the notification center's announcement pages for a filter, 20 at a time; the paging
 * source maps each announcement as it loads. The query and loading state are not used by this
 * source.
 */
class NotificationCenterAnnouncementDataSourceFactory(
    private val getAnnouncements: GetAnnouncementsUseCase,
    private val mapper: UiHelpers,
) {
    @Suppress("UNUSED_PARAMETER")
    operator fun invoke(
        filter: ActivityFilter,
        query: String,
        loading: MutableStateFlow<LoadingState>,
    ): Pager<Any, AnnouncementUI> =
        Pager(PagingConfig(pageSize = 20, enablePlaceholders = false)) {
            UnifiedPagingSource<AnnouncementUI>(getAnnouncements, filter, mapper)
        }
}

/** The paging source has already mapped the announcement, so it is passed on as it is. */
fun AnnouncementUI.mapToAnnouncementUI(): AnnouncementUI = this

/** The paging source has already mapped the message, so it is passed on as it is. */
fun MessageUI.mapToMessageUI(): MessageUI = this
