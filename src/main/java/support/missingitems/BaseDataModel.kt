/*
 * Base for analytics events that adds log type "data" in init, before subclass init blocks add
 * their own properties; subclasses supply a trackingKey.
 */
package support.missingitems

import app.analytics.ralvelio.RalveLioAnalyticsEvent
import app.node.CommonProps
import feedback.properties.LogTypeProperty

internal abstract class BaseDataModel(commonProps: CommonProps) :
    RalveLioAnalyticsEvent(commonProps) {
    abstract val trackingKey: String

    init {
        props.add(LogTypeProperty("data"))
    }
}
