package com.branelor.media.formsv2.details.models

import java.io.Serializable

/**
 * A V2 form as the lists show it and as the details screen receives it.
 */
data class FormV2UI(
    val id: String,
    val title: String,
    val description: String?,
    val startsAt: String?,
    val endsAt: String?,
    val url: String?,
) : Serializable
