package app.button

import app.mapping.Event

/** What the host receives for an event type that has no mapping of its own. */
object ButtonSize : Event
