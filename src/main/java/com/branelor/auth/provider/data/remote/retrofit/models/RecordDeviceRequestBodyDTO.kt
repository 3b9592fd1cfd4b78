package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

/**
 * Registers a device for push: its id, the tenant and the push provider's name.
 */
data class RecordDeviceRequestBodyDTO(
    @SerializedName("device_id") val deviceId: String,
    @SerializedName("tenant_id") val tenantId: Int,
    @SerializedName("provider") val provider: String,
)
