/*
 * Expands one ResolutionFeedbackComponent into a ResolutionFeedbackUiState that holds a prebuilt
 * state for every feedback stage: no feedback, positive or negative submitted, the options list,
 * and positive or negative done. Each stage takes only the text it shows, and each done stage
 * reuses the matching post-feedback content. Buttons go through the injected UI mappers.
 */
package feedback.mapping

import app.button.ButtonUiMapper
import app.feedback.FeedbackOption
import kotlinx.collections.immutable.toImmutableList
import app.feedback.ResolutionFeedbackComponent
import app.feedback.ResolutionFeedbackUiState
import app.textbutton.TextButtonMapper
import app.feedback.FeedbackUiState.FeedbackOptions
import app.feedback.FeedbackUiState.NegativeFeedbackDone
import app.feedback.FeedbackUiState.NegativeFeedbackSubmitted
import app.feedback.FeedbackUiState.NoFeedback
import app.feedback.FeedbackUiState.PositiveFeedbackDone
import app.feedback.FeedbackUiState.PositiveFeedbackSubmitted

class ResolutionFeedbackUiConverter(
    private val buttonUiConverter: ButtonUiMapper,
    private val textButtonUiConverter: TextButtonMapper
) {

    /**
     * The undo button is mapped twice, once for the positive-submitted stage and once for the
     * options stage. filterIsInstance keeps only FeedbackOption elements before the list is made
     * immutable for the UI.
     */
    fun convert(component: ResolutionFeedbackComponent) =
        ResolutionFeedbackUiState(
            id = component.id,
            noFeedback = NoFeedback(
                title = component.defaultContent,
                yesButtonText = component.yesButtonTitle,
                noButtonText = component.noButtonTitle
            ),
            positiveFeedbackSubmitted = PositiveFeedbackSubmitted(
                title = component.postPositiveFeedbackContent,
                undoButton = textButtonUiConverter.map(component.undoButton)
            ),
            negativeFeedbackSubmitted = NegativeFeedbackSubmitted(
                title = component.postNegativeFeedbackContent
            ),
            feedbackOptions = FeedbackOptions(
                title = component.feedbackOptionsContent,
                feedbackOptions = component.feedbackOptions.filterIsInstance<FeedbackOption>().toImmutableList(),
                submitButton = buttonUiConverter.convert(component.submitButton),
                undoButton = textButtonUiConverter.map(component.undoButton)
            ),
            positiveFeedbackDone = PositiveFeedbackDone(
                title = component.postPositiveFeedbackContent
            ),
            negativeFeedbackDone = NegativeFeedbackDone(
                title = component.postNegativeFeedbackContent
            )
        )
}
