/*
 * Terms of use response; TermsOfUseFragment loads content into its web view.
 */
package com.branelor.auth.provider.data.remote.retrofit.models

import com.google.gson.annotations.SerializedName

data class TermsOfUseDTO(
    @SerializedName("content") val content: String?,
)
