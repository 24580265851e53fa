package app.mapping

/** The host app's listener for support-layer and chat events; [sessionId] is empty for support-layer events. */
interface EventListener {
    fun onEvent(event: Event, sessionId: String)
}
