/*
 * Internal holder for one rating action's inputs: a conversation ID, a Rating.Ratee, a score, an
 * optional comment and a Rating that may be null.
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
internal data class CsatRatingParams(
    @field:SerializedName("rating") val rating: Rating?,
    @field:SerializedName("ratee") val ratee: Rating.Ratee,
    @field:SerializedName("conversationId") val conversationId: String,
    @field:SerializedName("score") val score: Int,
    @field:SerializedName("comment") val comment: String?,
)
