/*
 * Event that carries an id, the depth and stepsTaken counters, a viewId and a title.
 */
package app.events

import app.mapping.Event

data class QuickMessageViewedEvent(
    val id: String,
    val depth: Int,
    val stepsTaken: Int,
    val viewId: String,
    val title: String,
) : Event
