/*
 * Lists the one-off actions the hub's view model sends. Two of them open the language selector or
 * the settings. The other two navigate to a conversation, carrying its id and the contacts the
 * next screen needs.
 */
package converse.conversationhub

import app.viewmodel.Defaults
import com.jaltanor.converse.core.contact.data.ContactEntity

/** One-off events from the hub's view model to its activity. */
sealed class ConversationHubAction : Defaults() {
    data object ShowLanguageSelector : ConversationHubAction()
    data object ShowSettings : ConversationHubAction()
    data class NavigateToSupportConversation(val conversationId: String, val self: ContactEntity) : ConversationHubAction()
    /**
     * Unlike a support conversation, a peer-to-peer one also carries the other participant's
     * contact.
     */
    data class NavigateToPeerToPeerConversation(
        val conversationId: String,
        val peer: ContactEntity,
        val self: ContactEntity,
    ) : ConversationHubAction()
}
