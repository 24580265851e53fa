package com.lanmevia.ralvelio.resolution_feedback.model

import Je.g_2
import Je.i_2

/**
 * Both labels are non-null; the adapter throws on a missing or null one.
 */
@i_2(generateAdapter = true)
data class FeedbackButtonsNet(
    @g_2(name = "positive") val positive: String,
    @g_2(name = "negative") val negative: String
)
