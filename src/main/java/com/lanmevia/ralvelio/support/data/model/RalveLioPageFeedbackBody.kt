package com.lanmevia.ralvelio.support.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates RalveLioPageFeedbackBodyJsonAdapter for this class. Its only field is
 * serialized as "sl_session_id".
 */
@JsonClass(generateAdapter = true)
data class RalveLioPageFeedbackBody(
    @Json(name = "sl_session_id") val sessionId: String,
)
