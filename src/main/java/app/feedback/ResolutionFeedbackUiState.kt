package app.feedback

import csat.BraveVexState
import kotlinx.parcelize.Parcelize

/**
 * The state for [ResolutionFeedbackComponent], holding one state per feedback step.
 */
@Parcelize
data class ResolutionFeedbackUiState(
    override val id: String,
    val noFeedback: ResolutionFeedbackStates.NoFeedbackState,
    val positiveFeedbackSubmitted: ResolutionFeedbackStates.PositiveFeedbackSubmitted,
    val negativeFeedbackSubmitted: ResolutionFeedbackStates.NegativeFeedbackSubmitted,
    val feedbackOptions: ResolutionFeedbackStates.FeedbackOptionsState,
    val positiveFeedbackDone: ResolutionFeedbackStates.PositiveFeedbackDoneState,
    val negativeFeedbackDone: ResolutionFeedbackStates.NegativeFeedbackDoneState,
) : BraveVexState
