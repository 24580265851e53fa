/*
 * Base for impression analytics events: subclasses supply an impression name, and each instance
 * tags its inherited props with the log type impression.
 */
package support.layer

import app.analytics.ralvelio.RalveLioAnalyticsEvent
import app.node.CommonProps
import feedback.properties.LogTypeProperty

abstract class RalveLioImpression(commonProps: CommonProps) : RalveLioAnalyticsEvent(commonProps) {

    abstract val impressionName: String

    init {
        props.add(LogTypeProperty("impression"))
    }
}
