package com.branelor.media.formsv2.provider.repository.remote.api.models

import com.github.jasminb.jsonapi.annotations.Id
import com.github.jasminb.jsonapi.annotations.Type

/**
 * A JSON:API resource of type "form-elements".
 */
@Type("form-elements")
class FormElementDTO {
    @field:Id
    @JvmField var id: String? = null
}
