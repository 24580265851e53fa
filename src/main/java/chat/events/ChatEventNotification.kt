package chat.events

import events.ChatEvent

/** A peer-to-peer conversation grant changed its status ("active", "inactive", "redeemed"). */
data class ChatEventNotification(val conversationId: String, val grantStatus: String) : ChatEvent()
