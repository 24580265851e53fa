package chat.events

import events.ChatEvent

/** A help page was viewed; the fields are the ones the host's viewed event carries. */
data class RalveLioViewedChatEvent(
    val conversationId: String,
    val orderId: Int,
    val layerId: Int,
    val source: Int,
    val venueId: String,
    val country: String,
    val language: Long,
) : ChatEvent()
