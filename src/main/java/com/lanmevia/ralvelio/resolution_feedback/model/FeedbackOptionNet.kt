/*
 * Pairs a selectable option's id with its text, parsed from JSON.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FeedbackOptionNet(
    @Json(name = "id") val id: String,
    @Json(name = "content") val content: String
)
