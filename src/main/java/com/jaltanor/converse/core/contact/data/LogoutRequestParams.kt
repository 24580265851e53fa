package com.jaltanor.converse.core.contact.data

import serialization.JsonFieldName
import androidx.annotation.Keep

@Keep
data class LogoutRequestParams(
    @field:JsonFieldName("refreshToken") val refreshToken: String,
)
