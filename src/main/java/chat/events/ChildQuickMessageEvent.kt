package chat.events

import events.ChatEvent

/** A quick message shown as a child of the level the user opened. */
data class ChildQuickMessageEvent(
    val id: String,
    val order: Int,
    val index: Int,
    val parentId: String,
    val parentMessage: String,
) : ChatEvent()
