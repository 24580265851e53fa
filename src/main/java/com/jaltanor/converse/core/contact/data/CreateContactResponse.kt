package com.jaltanor.converse.core.contact.data

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Holds the created contact under the JSON key "contact".
 */
@Keep
data class CreateContactResponse(
    @field:JsonFieldName("contact") val contact: ContactEntity,
)
