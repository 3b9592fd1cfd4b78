/*
 * Carries a chosen announcement with its ward names, first ward id and source.
 */
package notificationcenter.ui.viewmodel

import com.branelor.notification.center.ui.models.AnnouncementUI

data class ShowAnnouncementDTO(
    val announcementUI: AnnouncementUI,
    val wardsNames: String,
    val firstWardId: String,
    val uiSource: String,
)
