/*
 * Holds the four texts of a feedback prompt: the default text and those for before negative
 * feedback and after positive or negative feedback.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackContentNet(
    @Json(name = "default") val defaultContent: String,
    @Json(name = "post_positive_feedback") val postPositiveFeedbackContent: String,
    @Json(name = "post_negative_feedback") val postNegativeFeedbackContent: String,
    @Json(name = "pre_negative_feedback") val preNegativeFeedbackContent: String
)
