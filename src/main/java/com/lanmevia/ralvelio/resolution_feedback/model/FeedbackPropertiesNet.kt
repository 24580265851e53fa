package com.lanmevia.ralvelio.resolution_feedback.model

import Je.g_2
import Je.i_2

/**
 * All three fields are non-null, and each option entry needs both id and content.
 */
@i_2(generateAdapter = true)
data class FeedbackPropertiesNet(
    @g_2(name = "content") val content: FeedbackContentNet,
    @g_2(name = "feedback_buttons") val feedbackButtonsNet: FeedbackButtonsNet,
    @g_2(name = "negative_feedback_options") val feedbackOptions: List<FeedbackOptionNet>
)
