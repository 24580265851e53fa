/*
 * Event that carries the same five fields as QuickMessageViewedEvent: an id, depth, stepsTaken,
 * viewId and title.
 */
package app.events

import app.mapping.Event

data class QuickMessageSelectedEvent(
    val id: String,
    val depth: Int,
    val stepsTaken: Int,
    val viewId: String,
    val title: String,
) : Event
