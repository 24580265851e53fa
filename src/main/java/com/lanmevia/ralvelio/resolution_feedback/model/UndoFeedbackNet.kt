/*
 * Carries the message, session id and page id for an undo, all required non-null strings.
 */
package com.lanmevia.ralvelio.resolution_feedback.model

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UndoFeedbackNet (
    @Json(name = "message") val message: String,
    @Json(name = "session_id") val sessionId: String,
    @Json(name = "page_id") val pageId: String
)
