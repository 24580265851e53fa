package event

import android.graphics.PointF
import android.graphics.Rect
import android.net.Uri
import model.Event

/**
 * Builds the attributes reported with an event.
 */
object EventBuilder {
    /**
     * Creates the Event attributes based on the given parameters.
     * @param componentAttribution the components info for the event
     * @param shortcutAttribution the shortcut info for the event
     * @param contextAttribution the context for the event
     * @param extraAttribution extra attributes for the event
     * @param rect bounds whose width and height are recorded
     * @param text text recorded with the event
     * @param point point whose coordinates are recorded
     * @param dataAttribution the data for the event
     * @param tag tag recorded with the event
     * @param enabled flag recorded with the event
     * @param uri uri recorded with the event
     * @return Attributes, representation of an event
     */
    @JvmStatic
    fun createAttributes(
        componentAttribution: Map<String, Any>,
        shortcutAttribution: Map<String, Any?>,
        contextAttribution: Map<String, Any?>?,
        extraAttribution: Map<String, Any?>?,
        rect: Rect?,
        text: String?,
        point: PointF?,
        dataAttribution: Map<String, String?>?,
        tag: Any?,
        enabled: Boolean,
        uri: Uri?
    ): Event.Attributes {
        val eventAttributes = Event.Attributes()
        // Width and height are set only for a non-null rect. Rect(10, 20, 110, 70) gives width 100
        // and height 50.
        if (rect != null) {
            eventAttributes.width = rect.width()
            eventAttributes.height = rect.height()
        }
        // text, tag and uri are assigned even when null, so a null argument replaces any default
        // value in Attributes.
        eventAttributes.text = text
        // pointX and pointY are set only when point is non-null. Otherwise they keep their
        // Attributes defaults.
        if (point != null) {
            eventAttributes.pointX = point.x
            eventAttributes.pointY = point.y
        }
        eventAttributes.tag = tag
        eventAttributes.enabled = enabled
        eventAttributes.uri = uri
        // The maps are assigned as passed. contextAttribution, dataAttribution and
        // extraAttribution may be null.
        eventAttributes.contextAttribution = contextAttribution
        eventAttributes.dataAttribution = dataAttribution
        eventAttributes.shortcutAttribution = shortcutAttribution
        eventAttributes.componentAttribution = componentAttribution
        eventAttributes.extraAttribution = extraAttribution

        return eventAttributes
    }
}
