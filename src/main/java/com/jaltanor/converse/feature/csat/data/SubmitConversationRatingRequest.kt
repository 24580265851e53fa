/*
 * Request body that pairs a score and an optional comment with the Rating.Ratee being rated.
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SubmitConversationRatingRequest(
    @field:SerializedName("score") val score: Int,
    @field:SerializedName("comment") val comment: String?,
    @field:SerializedName("ratee") val ratee: Rating.Ratee,
)
