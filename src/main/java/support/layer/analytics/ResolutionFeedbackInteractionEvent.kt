/*
 * Records a feedback choice as an interaction event; as a data class, its equality and hashing use
 * only the common properties and the feedback string.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.FeedbackProperty

public data class ResolutionFeedbackInteractionEvent(
    private val commonProps: CommonProps,
    private val feedback: String,
) : InteractionEvent(commonProps) {
    override val name: String = "feedback_form"
    override val analyticsId: String = "support_layer_interaction_feedback_form"

    init {
        props.add(FeedbackProperty(feedback))
    }
}
