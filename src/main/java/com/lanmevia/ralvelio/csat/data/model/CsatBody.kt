/*
 * Moshi-serialized request body carrying a support session id and an optional score.
 */
package com.lanmevia.ralvelio.csat.data.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CsatBody(
    @Json(name = "support_layer_session_id")
    val sessionId: String,
    val score: Int? = null,
)
