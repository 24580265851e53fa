package conversation

import scope.ConversationScope

/** Kind of conversation the empty state is drawn for: one with a peer of a given scope, or none. */
sealed interface ConversationFlowType {
    data class Scoped(val scope: ConversationScope) : ConversationFlowType
    data object Unscoped : ConversationFlowType
}
