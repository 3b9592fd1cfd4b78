package com.branelor.media.combined.feed.ui

import androidx.lifecycle.LiveData

/**
 * A notification group the user can follow, and whether it is switched on.
 */
data class NotificationGroupItem(val id: String, val name: String, val enabled: Boolean)

/**
 * The user's notification groups; the combined feed asks for notifications only while none is on.
 */
fun interface NotificationGroups {
    fun items(): LiveData<List<NotificationGroupItem>>
}
