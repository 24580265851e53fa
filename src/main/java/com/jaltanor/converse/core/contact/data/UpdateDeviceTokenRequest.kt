package com.jaltanor.converse.core.contact.data

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * The JSON key is fixed by JsonFieldName, so renaming the property leaves the request body
 * unchanged.
 */
@Keep
data class UpdateDeviceTokenRequest(
    @field:JsonFieldName("registrationId") val registrationId: String,
)
