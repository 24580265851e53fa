package app.feedback

import csat.BraveVexState
import kotlinx.parcelize.Parcelize

/**
 * The state for [ResolutionFeedbackComponent], holding one state per feedback step.
 */
@Parcelize
data class ResolutionFeedbackUiState(
    override val id: String,
    val noFeedback: FeedbackUiState.NoFeedback,
    val positiveFeedbackSubmitted: FeedbackUiState.PositiveFeedbackSubmitted,
    val negativeFeedbackSubmitted: FeedbackUiState.NegativeFeedbackSubmitted,
    val feedbackOptions: FeedbackUiState.FeedbackOptions,
    val positiveFeedbackDone: FeedbackUiState.PositiveFeedbackDone,
    val negativeFeedbackDone: FeedbackUiState.NegativeFeedbackDone,
) : BraveVexState
