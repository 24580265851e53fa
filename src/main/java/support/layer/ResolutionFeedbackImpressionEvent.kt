/*
 * Feedback form impression; as a data class, its equality and hashing depend only on commonProps.
 */
package support.layer

import app.node.CommonProps

data class ResolutionFeedbackImpressionEvent(val commonProps: CommonProps) : RalveLioImpression(commonProps) {

    override val impressionName: String = "support_layer_impression_feedback_form"

    override val name: String = "feedback_form"
}
