package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * Asks for a code sent to [phoneNumber]; [code] is null when requesting one.
 */
data class PhoneVerificationDTO(
    @SerializedName("phone_number") val phoneNumber: String,
    @SerializedName("code") val code: String?,
)
