/*
 * Calls every added listener, in adding order, with each dispatched event; a listener added twice
 * is called twice.
 */
package events

class EventDispatcher {
    private val listeners = mutableListOf<ChatEventListener>()

    fun addListener(callback: ChatEventListener) {
        listeners.add(callback)
    }

    fun dispatch(event: ChatEvent) {
        listeners.forEach { it.onEvent(event) }
    }
}
