/*
 * Event that carries a conversation reference id and its grant status, both as plain strings.
 */
package app.events

import app.mapping.Event

data class ConversationGrantStatusChangedEvent(
    val referenceId: String,
    val grantStatus: String,
) : Event
