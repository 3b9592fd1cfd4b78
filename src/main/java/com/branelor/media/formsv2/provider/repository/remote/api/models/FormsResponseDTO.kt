package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A JSON:API resource of type "forms".
 */
@Type("forms")
class FormsResponseDTO {
    @field:Id
    @JvmField var id: String? = null
}
