/*
 * Holds one immutable snapshot of a conversation screen: the flow type, the loaded conversation
 * and messages, contacts and agents, per-message status id sets, rating and auto-translation
 * flags. Derived properties combine these fields with feature flags from AppInfo to decide which
 * banners, options and statuses apply. resolveMessagesState and computeMessagesState leave the
 * instance unchanged and only return a state, so callers must put that result into a copy.
 */
package app.conversation.action

import app.chat.message.ImageData
import app.chat.message.MessageData
import app.config.AppInfo
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import app.config.ConfigKeys
import app.rating.Rating2 as RatingLevel
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.conversation.ConversationEntity
import com.jaltanor.converse.feature.csat.data.Rating
import conversation.ConversationFlow
import conversation.ConversationFlow.PeerToPeerFlow
import conversation.ConversationFlow.SupportFlow
import conversation.TargetLanguage
import conversation.contact.hasConversationId
import conversation.contact.hasPhoneNumber

data class ConversationUiState(
    val loading: Boolean = false,
    val conversationFlowType: ConversationFlow,
    val conversation: ConversationEntity? = null,
    val messagesState: MessagesState = MessagesState.NONE,
    val items: List<MessageData> = emptyList(),
    val supportAgents: Map<String, ContactEntity> = emptyMap(),
    val contacts: Map<String, ContactEntity> = emptyMap(),
    val assigneeIds: List<String> = emptyList(),
    val images: List<ImageData> = emptyList(),
    val zendaTor: List<QuickMessage> = emptyList(),
    val cachedItemIds: Set<Any> = emptySet(),
    val sentItemIds: Set<Any> = emptySet(),
    val receivedItemIds: Set<Any> = emptySet(),
    val seenItemIds: Set<Any> = emptySet(),
    val errorItemIds: Set<Any> = emptySet(),
    val rating: Rating? = null,
    val isRatingEnabled: Boolean = false,
    val showCsatError: Boolean = false,
    val showCsatBanner: Boolean = false,
    val showAutoTranslationBanner: Boolean = false,
    val autoTranslateEnabled: Boolean = false,
    val autoTranslationTargetLanguage: TargetLanguage? = null,
    val conversationError: Boolean = false,
    val isLoadingHistory: Boolean = false,
) {
    /**
     * Computed once per instance; a support flow with no messages is never treated as an empty
     * conversation here.
     */
    val emptyConversation = messagesState == MessagesState.EMPTY && conversationFlowType is PeerToPeerFlow

    /**
     * Ordered lowest to highest, matching scores 1 to 5 in getRatingLevel.
     */
    val ratingOptions = listOf(
        RatingLevel.HORRIBLE,
        RatingLevel.BAD,
        RatingLevel.MEH,
        RatingLevel.GOOD,
        RatingLevel.AWESOME,
    )

    val autoTranslationAvailable: Boolean
        get() = if (conversationFlowType is PeerToPeerFlow) {
            // Peer-to-peer flows also qualify by conversation id or phone number before a target
            // language is known; other flows need the language.
            autoTranslationTargetLanguage != null ||
                conversationFlowType.hasConversationId ||
                conversationFlowType.hasPhoneNumber
        } else autoTranslationTargetLanguage != null

    /**
     * Every condition must hold: any assignee makes it false, and a null conversation fails
     * because null == true is false.
     */
    val openUnassignedConversation: Boolean
        get() = AppInfo.isFeatureEnabled(ConfigKeys.OPEN_UNASSIGNED) &&
            messagesState == MessagesState.NOT_EMPTY &&
            assigneeIds.isEmpty() &&
            conversationFlowType == SupportFlow &&
            conversation?.isOpen() == true

    /**
     * Uses only the first assignee; null when there are none, the id has no agent entry, or no
     * name is set.
     */
    val assignedSupportMemberFirstName: String?
        get() = assigneeIds.firstOrNull()?.let(supportAgents::get)?.name?.firstName

    /**
     * A null conversation forces EMPTY; a non-null one keeps the current state, so NONE or ERROR
     * stay as they are.
     */
    fun resolveMessagesState(conversation: ConversationEntity?) = if (conversation == null) MessagesState.EMPTY else messagesState

    /**
     * An empty list keeps the current state rather than setting EMPTY; only a non-empty list
     * yields NOT_EMPTY.
     */
    fun computeMessagesState(messages: List<Any>) = if (messages.isEmpty().not()) MessagesState.NOT_EMPTY else messagesState

    /**
     * A null rating or any score outside 1 to 5 yields null.
     */
    fun getRatingLevel(): RatingLevel? = when (rating?.score) {
        1 -> RatingLevel.HORRIBLE
        2 -> RatingLevel.BAD
        3 -> RatingLevel.MEH
        4 -> RatingLevel.GOOD
        5 -> RatingLevel.AWESOME
        else -> null
    }

    fun getResolutionStatus(): ResolutionStatus {
        val fromSupport = conversationFlowType is SupportFlow
        val resolved = conversation?.isResolved() == true
        val reopenable = AppInfo.isFeatureEnabled(ConfigKeys.REOPENABLE_CONVERSATIONS)
        return when {
            // Checked first, so a resolved peer-to-peer conversation, or one with the flag off,
            // falls through to RESOLVED.
            fromSupport && resolved && reopenable -> ResolutionStatus.REOPENABLE
            resolved -> ResolutionStatus.RESOLVED
            else -> ResolutionStatus.NONE
        }
    }

    enum class MessagesState {
        NONE, EMPTY, NOT_EMPTY, ERROR
    }

    enum class ResolutionStatus {
        NONE,
        RESOLVED,
        REOPENABLE,
    }
}
