/*
 * React Native view event whose name, payload map and coalescing key are fixed at construction and
 * handed back unchanged to the event dispatcher.
 */
package react.event

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

/**
 * Custom [WritableMap] based event.
 */
class PayloadEvent(
    private val eventName: String,
    private val payload: WritableMap?,
    viewTag: Int,
    private val coalescingKey: Int
) :
    Event<PayloadEvent>(
        viewTag
    ) {
    /**
     * Int.toShort keeps only the low 16 bits, so 70000 becomes 4464.
     */
    override fun getCoalescingKey(): Short = coalescingKey.toShort()

    override fun getEventData(): WritableMap? = payload

    override fun getEventName(): String = eventName
}
