package app.feedback

import app.button.model.Button
import csat.CsatAction
import app.textbutton2.TextButton

/**
 * Component model for resolution feedback.
 */
data class ResolutionFeedbackComponent(
    override val id: String,
    val defaultContent: String,
    val postPositiveFeedbackContent: String,
    val feedbackOptionsContent: String,
    val postNegativeFeedbackContent: String,
    val submitButton: Button,
    val undoButton: TextButton,
    val yesButtonTitle: String,
    val noButtonTitle: String,
    val feedbackOptions: List<*>,
) : CsatAction
