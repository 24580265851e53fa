package com.jaltanor.converse.core.logging.data.model

import serialization.JsonFieldName
import androidx.annotation.Keep

/**
 * lastTokenRefreshDate is written under the key tokenLastRefresh, and either field may be null.
 */
@Keep
data class Auth(
    @field:JsonFieldName("tokenLastRefresh") val lastTokenRefreshDate: String?,
    @field:JsonFieldName("contactId") val contactId: String?
)
