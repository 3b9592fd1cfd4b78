package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * A contact the user adds: the alert type ("phone_number"), the number and its label.
 */
data class ContactUserInfoDTO(
    @SerializedName("alert_type") val alertType: String,
    @SerializedName("alert_channel") val alertChannel: String,
    @SerializedName("alert_label") val alertLabel: String?,
)

/**
 * The contacts list response.
 */
data class ContactsDTO(
    @SerializedName("contacts") val contacts: List<ContactDTO>?,
)

data class ContactDTO(
    @SerializedName("id") val id: String?,
    @SerializedName("alert_type") val alertType: String?,
    @SerializedName("alert_channel") val alertChannel: String?,
    @SerializedName("alert_label") val alertLabel: String?,
    @SerializedName("verified") val verified: Boolean?,
)
