package announcements

import N7.Outcome

/**
 * Gives one page of the user's announcements, or of their notification-center messages.
 */
interface GetAnnouncementsUseCase {
    /**
     * Loads up to [size] items from [cursor] (null for the first page). [filter] names the only
     * kind of item to give, such as ACTIVITY_FILTER_UNREAD; null gives every item. The data is an
     * [activity.AnnouncementPageDto] or an [activity.NotificationPageDto].
     */
    suspend operator fun invoke(size: Int, cursor: String?, filter: String?): Outcome<Any>
}
