package com.branelor.notification.center.ui.models

/**
 * An announcement as the notification center shows it.
 */
data class AnnouncementUI(
    val id: String,
    val title: String,
    val message: String,
    val date: String,
    val author: AuthorUI,
    val wards: List<WardUI>,
    val isRead: Boolean,
    val markCount: Int,
    val threadId: String?,
)
