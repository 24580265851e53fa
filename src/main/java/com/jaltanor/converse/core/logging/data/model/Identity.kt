/*
 * Holds the app and contact identity as a Gson model, where contactId is nullable and both app
 * fields are required.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class Identity(
    @field:SerializedName("appId")
    val appId: String,
    @field:SerializedName("contactId")
    val contactId: String?,
    @field:SerializedName("appVersion")
    val appVersion: String,
)
