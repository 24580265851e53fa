package com.lanmevia.ralvelio.resolution_feedback.model

import Je.g_2
import Je.i_2

/**
 * All four texts are required. Property names differ from the keys: defaultContent comes from
 * "default".
 */
@i_2(generateAdapter = true)
data class FeedbackContentNet(
    @g_2(name = "default") val defaultContent: String,
    @g_2(name = "post_positive_feedback") val postPositiveFeedbackContent: String,
    @g_2(name = "post_negative_feedback") val postNegativeFeedbackContent: String,
    @g_2(name = "pre_negative_feedback") val preNegativeFeedbackContent: String
)
