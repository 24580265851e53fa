package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Wraps one non-null Rating, unlike the nullable rating in CsatRatingParams.
 */
@Keep
internal data class SubmitConversationRatingResponse(
    @field:c_2("rating") val rating: Rating,
)
