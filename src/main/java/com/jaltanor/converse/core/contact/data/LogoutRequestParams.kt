/*
 * Carries one refresh token, which Gson writes under the JSON key refreshToken.
 */
package com.jaltanor.converse.core.contact.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LogoutRequestParams(
    @field:SerializedName("refreshToken") val refreshToken: String,
)
