package app.csat.model

/** One-off events of the support-layer rating screen, sent from its view model to the activity. */
sealed interface CsatEvent {
    /** A smiley was chosen; the screen reports itself as rated. */
    object RatingSelectedEvent : CsatEvent

    /** The screen should close. */
    object CloseEvent : CsatEvent
}
