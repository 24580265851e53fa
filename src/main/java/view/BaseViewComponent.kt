/*
 * Base view event: each subclass gets view type "support_layer_view", a null name, and a "view"
 * log-type property added first.
 */
package view

import app.analytics.ralvelio.RalveLioAnalyticsEvent
import app.node.CommonProps
import feedback.properties.LogTypeProperty

public abstract class BaseViewComponent internal constructor(
    commonProps: CommonProps,
) : RalveLioAnalyticsEvent(commonProps) {
    val viewType: String = "support_layer_view"
    override val name: String? = null
    init {
        props.add(LogTypeProperty("view"))
    }
}
