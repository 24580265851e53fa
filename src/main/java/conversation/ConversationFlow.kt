/*
 * Models the two kinds of conversation that can be opened, peer-to-peer or support, as parcelable
 * values that can be passed between Android components.
 */
package conversation

import android.os.Parcelable
import app.type.AppType
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import kotlinx.parcelize.Parcelize

sealed interface ConversationFlow : Parcelable {
    @Parcelize
    data class PeerToPeerFlow(
        val peerType: AppType,
        val peer: ContactEntity,
        val conversationGrant: ConversationGrant,
    ) : ConversationFlow

    /**
     * A singleton, so every support flow is equal and carries no data.
     */
    @Parcelize
    data object SupportFlow : ConversationFlow
}
