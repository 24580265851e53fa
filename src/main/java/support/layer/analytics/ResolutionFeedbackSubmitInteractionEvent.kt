/*
 * Records submission of feedback with its selected details, adding both as properties after the
 * interaction log type. Equality, hashing and toString are written by hand over the three
 * constructor values, so two events built from the same inputs compare equal, whatever the
 * inherited props hold.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.FeedbackDetailListProperty
import feedback.properties.FeedbackProperty

public class ResolutionFeedbackSubmitInteractionEvent(
    private val commonProps: CommonProps,
    private val feedback: String,
    private val feedbackDetails: List<String>
) : InteractionEvent(commonProps) {
    override val name: String = "feedback_details_submission"
    override val analyticsId: String = "support_layer_interaction_feedback_details_submission"

    init {
        props.add(FeedbackProperty(feedback))
        props.add(FeedbackDetailListProperty(feedbackDetails))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolutionFeedbackSubmitInteractionEvent) return false
        if (this.commonProps != other.commonProps) return false
        if (this.feedback != other.feedback) return false
        // List equality is order-sensitive, so details [a, b] and [b, a] make the two events
        // unequal.
        if (this.feedbackDetails != other.feedbackDetails) return false

        return true
    }

    /**
     * The hash folds the same three values that equals compares, so any field added to equals must
     * be added here too to keep equal events hashing alike.
     */
    override fun hashCode(): Int {
        var result = commonProps.hashCode()
        result = 31 * result + feedback.hashCode()
        result = 31 * result + feedbackDetails.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolutionFeedbackSubmitInteractionEvent(commonProps=$commonProps, feedback=$feedback, feedbackDetails=$feedbackDetails)"
    }
}
