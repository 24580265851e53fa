package com.jaltanor.converse.core.auth.data

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Kept through shrinking; JSON keys come from JsonFieldName on each field, not property names.
 */
@Keep
data class AuthenticationResponse(
    @field:JsonFieldName("accessToken") val accessToken: String,
    @field:JsonFieldName("expiresIn") val expiresIn: Long,
    @field:JsonFieldName("refreshToken") val refreshToken: String,
    @field:JsonFieldName("tokenType") val tokenType: String,
    @field:JsonFieldName("rtmConnectToken") val rtmConnectToken: String,
)
