package activity

import notifications.Announcement

/**
 * One page of announcements; [nextCursor] asks for the next page and is empty on the last one.
 */
data class AnnouncementPageDto(
    val announcements: List<Announcement>,
    val nextCursor: String,
)
