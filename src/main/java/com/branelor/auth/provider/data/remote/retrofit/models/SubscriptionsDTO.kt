/*
 * Subscriptions list response: each subscription has a name, whether it is on for mobile, and
 * named on/off settings, with every field nullable.
 */
package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

data class SubscriptionsDTO(
    @SerializedName("subscriptions") val subscriptions: List<SubscriptionDTO>?,
)

data class SubscriptionDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("mobile_enabled") val mobileEnabled: Boolean?,
    @SerializedName("settings") val settings: List<SubscriptionFlagDTO>?,
)

data class SubscriptionFlagDTO(
    @SerializedName("name") val name: String?,
    @SerializedName("enabled") val enabled: Boolean?,
)
