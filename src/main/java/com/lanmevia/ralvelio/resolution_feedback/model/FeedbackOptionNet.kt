package com.lanmevia.ralvelio.resolution_feedback.model

import Je.g_2
import Je.i_2

/**
 * Both id and content are required non-null strings.
 */
@i_2(generateAdapter = true)
data class FeedbackOptionNet(
    @g_2(name = "id") val id: String,
    @g_2(name = "content") val content: String
)
