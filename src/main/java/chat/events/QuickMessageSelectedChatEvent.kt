package chat.events

import events.ChatEvent

/** A quick message the user chose. */
data class QuickMessageSelectedChatEvent(
    val id: String,
    val order: Int,
    val index: Int,
    val parentId: String,
    val parentMessage: String,
) : ChatEvent()
