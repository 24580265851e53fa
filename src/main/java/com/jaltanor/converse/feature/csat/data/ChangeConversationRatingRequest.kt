package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Unlike SubmitConversationRatingRequest, this carries no ratee; only score and comment are sent.
 */
@Keep
internal data class ChangeConversationRatingRequest(
    @field:c_2("score") val score: Int,
    @field:c_2("comment") val comment: String?,
)
