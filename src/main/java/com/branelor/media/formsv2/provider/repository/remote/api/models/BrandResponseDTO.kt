package com.branelor.media.formsv2.provider.repository.remote.api.models

/**
 * A brand as the branding API sends it; any field may be absent.
 */
data class BrandResponseDTO(
    val id: String?,
    val name: String?,
    val linkColor: String?,
    val primaryColor: String?,
    val logo: String?,
    val logoWithName: Boolean?,
)
