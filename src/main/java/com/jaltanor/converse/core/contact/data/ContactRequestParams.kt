package com.jaltanor.converse.core.contact.data

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Both idp and accessToken are required, non-null strings.
 */
@Keep
data class ContactRequestParams(
    @field:JsonFieldName("idp") val idp: String,
    @field:JsonFieldName("accessToken") val accessToken: String,
)
