/*
 * Writes one info log entry holding the conversation id and a short label for its flow type.
 */
package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.logging4.EventLogger
import conversation.ConversationFlow
import conversation.ConversationFlow.PeerToPeerFlow
import conversation.ConversationFlow.SupportFlow

class ConversationFlowLogger(private val logger: EventLogger) {
    fun logConversation(conversationFlowType: ConversationFlow, conversationId: String?) {
        // Used as an expression without an else, so the compiler requires every ConversationFlow
        // subtype to be covered; a null conversationId is logged as a null value.
        val type = when (conversationFlowType) {
            is SupportFlow -> "support"
            is PeerToPeerFlow -> "p2p"
        }
        logger.info(
            message = "conversation",
            data = mapOf(
                "conversationId" to conversationId,
                "type" to type
            )
        )
    }
}
