package com.jaltanor.converse.feature.csat.data

import Fa.c_2
import androidx.annotation.Keep

/**
 * Both fields are non-null, though ratings may still be an empty list.
 */
@Keep
internal data class GetConversationRatingsResponse(
    @field:c_2("enabled") val enabled: Boolean,
    @field:c_2("ratings") val ratings: List<Rating>,
)
