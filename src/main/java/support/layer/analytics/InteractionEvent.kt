/*
 * Base for support-layer interaction events: each subclass supplies a name and analyticsId, and
 * every instance gets an interaction log type.
 */
package support.layer.analytics

import app.analytics.ralvelio.RalveLioAnalyticsEvent
import app.node.CommonProps
import feedback.properties.LogTypeProperty

public abstract class InteractionEvent(commonProps: CommonProps) : RalveLioAnalyticsEvent(commonProps) {
    public abstract val analyticsId: String

    init {
        props.add(LogTypeProperty("interaction"))
    }
}
