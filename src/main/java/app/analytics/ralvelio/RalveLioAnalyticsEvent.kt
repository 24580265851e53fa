/*
 * Base class for support-layer analytics events that seeds every event with eight properties read
 * from CommonProps. Subclasses may append to the mutable props list, and category reads the last
 * LogTypeProperty found there. Equality, hash and string form use only name and props, so events
 * of different subclasses with equal name and props compare equal.
 */
package app.analytics.ralvelio

import app.analytics.AnalyticsEvent
import app.analytics.AnalyticsProperty
import app.node.CommonProps
import feedback.properties.IsLeafNodeProperty
import feedback.properties.LogTypeProperty
import feedback.properties.NodeDepthProperty
import feedback.properties.NodeIdProperty
import feedback.properties.NodeSlugProperty
import feedback.properties.NodeStepCountProperty
import feedback.properties.RalveLioSessionIdProperty
import feedback.properties.TimestampProperty
import feedback.properties.ViewProperty

abstract class RalveLioAnalyticsEvent(
    commonProps: CommonProps
) : AnalyticsEvent {

    /**
     * Order matters, because list equality compares element by element: the same properties in
     * another order make events unequal.
     */
    val props: MutableList<AnalyticsProperty> = mutableListOf(
        ViewProperty("support_layer"),
        NodeIdProperty(commonProps.nodeId),
        NodeDepthProperty(commonProps.nodeDepth),
        NodeStepCountProperty(commonProps.nodeStepCount),
        NodeSlugProperty(commonProps.nodeSlug),
        RalveLioSessionIdProperty(commonProps.ralveLioSessionId),
        IsLeafNodeProperty(commonProps.isLeafNode),
        TimestampProperty(commonProps.timestamp)
    )

    /** The kind of event (impression, interaction, view, data): its log type property. */
    val category: String? get() = props.filterIsInstance<LogTypeProperty>().lastOrNull()?.value

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is RalveLioAnalyticsEvent) return false
        return name == other.name && props == other.props
    }

    override fun hashCode(): Int {
        // This uses the same two inputs as equals, so equal events hash alike. A null name
        // contributes 0, leaving just props.hashCode().
        return (name?.hashCode() ?: 0) * 31 + props.hashCode()
    }

    override fun toString(): String {
        return "RalveLioAnalyticsEvent(name = $name, props = $props)"
    }
}
