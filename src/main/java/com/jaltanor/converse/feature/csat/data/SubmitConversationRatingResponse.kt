/*
 * Response wrapper that holds the single Rating found under the JSON key "rating".
 */
package com.jaltanor.converse.feature.csat.data

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class SubmitConversationRatingResponse(
    @field:SerializedName("rating") val rating: Rating,
)
