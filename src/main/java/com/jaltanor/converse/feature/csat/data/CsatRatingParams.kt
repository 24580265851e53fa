package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Only rating and comment may be null; the score range is not checked here.
 */
@Keep
internal data class CsatRatingParams(
    @field:c_2("rating") val rating: Rating?,
    @field:c_2("ratee") val ratee: Rating.Ratee,
    @field:c_2("conversationId") val conversationId: String,
    @field:c_2("score") val score: Int,
    @field:c_2("comment") val comment: String?,
)
