package menustate

import app.type.AppType
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant

/** The conversation menu's call row: shown with the peer's first name and phone number, or hidden. */
sealed class CallState {
    data class Available(val displayName: String, val phoneNumber: String) : CallState()
    data object Hidden : CallState()
}

/** The conversation menu's report row: shown with the grant and the peer's app type, or hidden. */
sealed class ReportingState {
    data class Available(val conversationGrant: ConversationGrant, val peerType: AppType) : ReportingState()
    data object Hidden : ReportingState()
}

/** The conversation menu's auto-translate switch: shown with its position, or hidden. */
sealed class TranslationState {
    data class Available(val enabled: Boolean) : TranslationState()
    data object Hidden : TranslationState()
}
