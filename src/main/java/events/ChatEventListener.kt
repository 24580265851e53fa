package events

/** Receives the chat SDK's events (see [EventDispatcher]). */
interface ChatEventListener {
    fun onEvent(event: ChatEvent)
}
