/*
 * Bundles a feedback prompt's texts, button labels and negative-feedback option list into one
 * JSON-parsed object.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackPropertiesNet(
    @Json(name = "content") val content: FeedbackContentNet,
    @Json(name = "feedback_buttons") val feedbackButtonsNet: FeedbackButtonsNet,
    @Json(name = "negative_feedback_options") val feedbackOptions: List<FeedbackOptionNet>
)
