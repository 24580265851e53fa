/*
 * Pairs a nullable token-refresh date string with a nullable contact ID; Gson writes the date
 * under tokenLastRefresh.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Auth(
    @field:SerializedName("tokenLastRefresh") val lastTokenRefreshDate: String?,
    @field:SerializedName("contactId") val contactId: String?
)
