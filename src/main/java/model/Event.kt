/*
 * A mutable holder for the attributes a view fills in when it reports an event; unset fields read
 * as zero, null, true or empty.
 */
package model

import android.net.Uri

/** An event that a view reports. */
class Event {
    /** The attributes reported with an event. */
    class Attributes {
        var width: Int = 0
        var height: Int = 0
        var text: String? = null
        var pointX: Float = 0f
        var pointY: Float = 0f
        var tag: Any? = null
        var enabled: Boolean = true
        var uri: Uri? = null
        /**
         * context, data and extra attribution may be null, while shortcut and component
         * attribution start as empty maps.
         */
        var contextAttribution: Map<String, Any?>? = null
        var dataAttribution: Map<String, String?>? = null
        var shortcutAttribution: Map<String, Any?> = emptyMap()
        var componentAttribution: Map<String, Any> = emptyMap()
        var extraAttribution: Map<String, Any?>? = null
    }
}
