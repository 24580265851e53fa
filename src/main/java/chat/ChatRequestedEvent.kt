/*
 * Analytics event carrying optional metadata and a prefilled chat message.
 */
package chat

import app.analytics.ralvelio.Serializer

data class ChatRequestedEvent(
    override val metadata: Map<String, String?>?,
    val prefilledMessage: String?
) : Serializer
