/*
 * Read-only checks on a peer-to-peer flow: a consumer peer with a phone, and a granted
 * conversation id.
 */
package conversation.contact

import app.type.AppType
import app.type.appType
import conversation.ConversationFlow.PeerToPeerFlow

internal val PeerToPeerFlow.hasPhoneNumber: Boolean get() {
    val phone = peer.phone
    val isConsumer = peer.appType is AppType.Consumer
    return phone != null && isConsumer
}

internal val PeerToPeerFlow.hasConversationId get() = conversationGrant.conversationId != null
