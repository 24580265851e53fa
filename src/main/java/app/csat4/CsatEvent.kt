package app.csat4

/** One-off events of the chat rating flow */
sealed interface CsatEvent {
    /** Rating is enabled and this contact has not rated the conversation yet */
    object ShowBanner : CsatEvent
}
