/*
 * Holds a token-fetch reply, which Gson fills from JSON keys that match each field's annotation.
 */
package com.jaltanor.converse.core.auth.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AuthenticationResponse(
    @field:SerializedName("accessToken") val accessToken: String,
    @field:SerializedName("expiresIn") val expiresIn: Long,
    @field:SerializedName("refreshToken") val refreshToken: String,
    @field:SerializedName("tokenType") val tokenType: String,
    @field:SerializedName("rtmConnectToken") val rtmConnectToken: String,
)
