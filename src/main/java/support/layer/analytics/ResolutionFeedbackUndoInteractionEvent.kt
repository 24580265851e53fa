/*
 * Records an undo of a previously given feedback choice as an interaction event, adding the
 * feedback string as a property after the log type.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.FeedbackProperty

public class ResolutionFeedbackUndoInteractionEvent(
    private val commonProps: CommonProps,
    private val feedback: String,
) : InteractionEvent(commonProps) {
    override val name: String = "undo_feedback"
    override val analyticsId: String = "support_layer_interaction_undo_feedback"

    init {
        props.add(FeedbackProperty(feedback))
    }

    /**
     * Equality ignores the inherited props and compares only the two constructor values; hashCode
     * below folds the same two, so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResolutionFeedbackUndoInteractionEvent) return false
        if (this.commonProps != other.commonProps) return false
        if (this.feedback != other.feedback) return false

        return true
    }

    override fun hashCode(): Int {
        var result = commonProps.hashCode()
        result = 31 * result + feedback.hashCode()
        return result
    }

    override fun toString(): String {
        return "ResolutionFeedbackUndoInteractionEvent(commonProps=$commonProps, feedback=$feedback)"
    }
}
