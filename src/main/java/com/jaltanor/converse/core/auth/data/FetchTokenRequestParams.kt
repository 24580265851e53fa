/*
 * Gson-serialized body of a token request: callers must set grantType and appId, and the other
 * fields have defaults.
 */
package com.jaltanor.converse.core.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FetchTokenRequestParams(
    @field:SerializedName("accessToken") val accessToken: String? = null,
    @field:SerializedName("refreshToken") val refreshToken: String? = null,
    @field:SerializedName("audience") val audience: String? = null,
    @field:SerializedName("grantType") val grantType: String,
    @field:SerializedName("appId") val appId: String,
    @field:SerializedName("includeRTMConnectToken") val includeRTMConnectToken: Boolean = true,
)
