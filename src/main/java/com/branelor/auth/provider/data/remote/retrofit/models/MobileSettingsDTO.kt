/*
 * Mobile settings response holding the tenant id, null when absent.
 */
package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

data class MobileSettingsDTO(
    @SerializedName("tenant_id") val tenantId: Int?,
)
