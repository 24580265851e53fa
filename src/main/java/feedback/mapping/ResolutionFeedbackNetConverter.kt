/*
 * Builds the domain ResolutionFeedbackComponent from the network ResolutionFeedbackNet model. Ids
 * and text content are copied from the net props, and the submit and undo buttons are handed to
 * the injected net mappers.
 */
package feedback.mapping

import app.button.ButtonNetMapper
import app.feedback.FeedbackOption
import app.feedback.ResolutionFeedbackComponent
import app.textbutton.TextButtonNetMapper
import com.lanmevia.ralvelio.resolution_feedback.model.ResolutionFeedbackNet

class ResolutionFeedbackNetConverter(
    private val buttonNetConverter: ButtonNetMapper,
    private val textButtonNetConverter: TextButtonNetMapper
) {

    /**
     * The network preNegativeFeedbackContent becomes feedbackOptionsContent, which the UI
     * converter uses as the title of the options stage.
     */
    fun convert(component: ResolutionFeedbackNet) =
        ResolutionFeedbackComponent(
            id = component.id,
            defaultContent = component.props.content.defaultContent,
            postPositiveFeedbackContent = component.props.content.postPositiveFeedbackContent,
            feedbackOptionsContent = component.props.content.preNegativeFeedbackContent,
            postNegativeFeedbackContent = component.props.content.postNegativeFeedbackContent,
            submitButton = buttonNetConverter.convert(component.submitButton),
            undoButton = textButtonNetConverter.map(component.undoButton),
            yesButtonTitle = component.props.feedbackButtonsNet.positive,
            noButtonTitle = component.props.feedbackButtonsNet.negative,
            feedbackOptions = component.props.feedbackOptions.map {
                // Each network option becomes one FeedbackOption with the same id and content, in
                // the same order; an empty list gives no options.
                FeedbackOption(
                    id = it.id,
                    content = it.content
                )
            }
        )
}
