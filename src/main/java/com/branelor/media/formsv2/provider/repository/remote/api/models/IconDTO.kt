package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A JSON:API resource of type "icons".
 */
@Type("icons")
class IconDTO {
    @field:Id
    @JvmField var id: String? = null
}
