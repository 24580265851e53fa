package events

import app.util.RalveLioEventBus
import chat.ChatRequestedEvent

/** Hands a chat request from a support-layer screen to the support layer's listeners (the host opens the chat). */
class EventHandler(private val eventBus: RalveLioEventBus) {
    fun handle(event: ChatRequestedEvent) = eventBus.dispatch(event)
}
