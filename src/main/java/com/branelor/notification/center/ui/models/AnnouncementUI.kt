package com.branelor.notification.center.ui.models

/**
 * An announcement as the notification center shows it.
 */
data class AnnouncementUI(val id: String)
