package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

data class UpdateUserRequestBody(
    @SerializedName("data") val data: UpdateUserData,
)

data class UpdateUserData(
    @SerializedName("email") val email: String,
    @SerializedName("attributes") val attributes: UpdateUserDataAttributes,
)

/**
 * The user fields to change; null fields are left out of the request.
 */
data class UpdateUserDataAttributes(
    @SerializedName("locale") val locale: String? = null,
    @SerializedName("time_zone") val timeZone: String? = null,
)
