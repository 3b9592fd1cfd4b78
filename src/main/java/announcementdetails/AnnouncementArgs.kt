package announcementdetails

/**
 * The announcement to open with the notification center, and the screen that asked ([uiSource]);
 * both null when none was given.
 */
data class AnnouncementArgs(val announcementId: String?, val uiSource: String?)
