/*
 * Response shape with an enabled flag and a list of Rating objects, read by Gson through the field
 * annotations.
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class GetConversationRatingsResponse(
    @field:SerializedName("enabled") val enabled: Boolean,
    @field:SerializedName("ratings") val ratings: List<Rating>,
)
