/*
 * Holds registered listeners and passes each dispatched event to them synchronously, in
 * registration order.
 */
package app.util

internal class EventDispatcher : RalveLioEventBus {

    private val listeners = mutableListOf<RalveLioEventListener>()

    override fun addListener(eventListener: RalveLioEventListener) {
        // Duplicates are kept, so a listener added twice gets each event twice.
        listeners += eventListener
    }

    override fun dispatch(event: RalveLioEvent) {
        listeners.forEach { listener ->
            listener.onEvent(event)
        }
    }
}
