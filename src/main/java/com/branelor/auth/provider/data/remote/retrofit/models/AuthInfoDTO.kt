package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * The token response of the sign-in and refresh calls.
 */
data class AuthInfoDTO(
    @SerializedName("access_token") val accessToken: String?,
    @SerializedName("refresh_token") val refreshToken: String?,
    @SerializedName("token_type") val tokenType: String?,
    @SerializedName("expires_in") val expiresIn: Long?,
)
