/*
 * Request body that saves notification preferences: two string settings and a mute flag, nested
 * under notification_preference.
 */
package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

data class NotificationPreferenceBodyDTO(
    @SerializedName("notification_preference") val notificationPreference: NotificationPreferenceDTO,
)

data class NotificationPreferenceDTO(
    @SerializedName("school_announcement") val schoolAnnouncement: String,
    @SerializedName("school_alert") val schoolAlert: String,
    @SerializedName("mute") val mute: Boolean,
)
