/*
 * Gson request body that pairs an idp value with an access token.
 */
package com.jaltanor.converse.core.contact.data

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ContactRequestParams(
    @field:SerializedName("idp") val idp: String,
    @field:SerializedName("accessToken") val accessToken: String,
)
