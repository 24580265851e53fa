/*
 * Carries the conversation grant, the peer's and own contact records, and the peer's app type as
 * one value.
 */
package p2p

import app.type.AppType
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant

data class PeerToPeerActivityParams(
    val conversationGrant: ConversationGrant,
    val peer: ContactEntity,
    val self: ContactEntity,
    val peerType: AppType,
)
