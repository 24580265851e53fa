package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Unlike the change request, this also names the ratee being rated.
 */
@Keep
internal data class SubmitConversationRatingRequest(
    @field:c_2("score") val score: Int,
    @field:c_2("comment") val comment: String?,
    @field:c_2("ratee") val ratee: Rating.Ratee,
)
