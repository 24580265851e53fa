package com.jaltanor.converse.core.auth.data

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * grantType and appId are required; other fields default to null, except includeRTMConnectToken,
 * which defaults to true.
 */
@Keep
data class FetchTokenRequestParams(
    @field:JsonFieldName("accessToken") val accessToken: String? = null,
    @field:JsonFieldName("refreshToken") val refreshToken: String? = null,
    @field:JsonFieldName("audience") val audience: String? = null,
    @field:JsonFieldName("grantType") val grantType: String,
    @field:JsonFieldName("appId") val appId: String,
    @field:JsonFieldName("includeRTMConnectToken") val includeRTMConnectToken: Boolean = true,
)
