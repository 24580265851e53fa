/*
 * Event that carries an id, three integer counters, a title and body, and a Long durationMs.
 */
package app.events

import app.mapping.Event

data class RalveLioViewedEvent(
    val id: String,
    val depth: Int,
    val stepsTaken: Int,
    val selectorCount: Int,
    val title: String,
    val body: String,
    val durationMs: Long,
) : Event
