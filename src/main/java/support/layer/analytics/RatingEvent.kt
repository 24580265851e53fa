/*
 * Interaction event carrying a numeric rating as an extra property; the Int is passed through as
 * given, with no range enforced here.
 */
package support.layer.analytics

import app.node.CommonProps
import feedback.properties.RatingProperty

public class RatingEvent(commonProps: CommonProps, rating: Int) : InteractionEvent(commonProps) {
    override val name: String = "rating"
    override val analyticsId: String = "support_layer_interaction_rating"

    init {
        props.add(RatingProperty(rating))
    }
}
