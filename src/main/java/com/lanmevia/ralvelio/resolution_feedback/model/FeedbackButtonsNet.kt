/*
 * Carries the positive and negative button labels of a feedback prompt, as parsed from JSON.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackButtonsNet(
    @Json(name = "positive") val positive: String,
    @Json(name = "negative") val negative: String
)
