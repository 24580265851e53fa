/*
 * Request body with a score and an optional comment, which Gson maps to the JSON keys "score" and
 * "comment".
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ChangeConversationRatingRequest(
    @field:SerializedName("score") val score: Int,
    @field:SerializedName("comment") val comment: String?,
)
