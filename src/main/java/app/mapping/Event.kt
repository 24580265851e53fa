package app.mapping

/** An event that the host app receives through its [EventListener]. */
interface Event
