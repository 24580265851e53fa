/*
 * Wraps a single registration ID, which Gson writes under the key registrationId.
 */
package com.jaltanor.converse.core.contact.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class UpdateDeviceTokenRequest(
    @field:SerializedName("registrationId") val registrationId: String,
)
