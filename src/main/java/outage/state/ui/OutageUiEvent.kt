package outage.state.ui

/** One-shot events of the chat-access screen. */
sealed interface OutageUiEvent {
    /** Chat is available: the screen hands over to the help pages. */
    data object ShowOutage : OutageUiEvent

    /** The user asked to check the state again. */
    data object Refresh : OutageUiEvent
}
