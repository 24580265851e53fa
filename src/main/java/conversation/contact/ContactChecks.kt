package conversation.contact

import app.type.AppType
import app.toAppType
import conversation.ConversationFlow.PeerToPeerFlow

/**
 * True only when the peer has a phone number and maps to a Consumer app type.
 */
internal fun PeerToPeerFlow.hasPhoneNumber(): Boolean {
    val phone = peer.phone
    val isConsumer = peer.toAppType() is AppType.Consumer
    return phone != null && isConsumer
}

internal fun PeerToPeerFlow.hasConversationId() = conversationGrant.conversationId != null
