/*
 * Stores a channel in rtm.channels under its id, tagged "Conversation" with a conversationId
 * metadata map, and sends a JOIN membership, both while holding rtm.mutex.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import kotlinx.coroutines.sync.withLock
import websocket.Channel

private class JoinConversationWithLock(
    private val rtm: RTM,
    private val onJoined: () -> Unit,
    private val channel: Channel,
    private val conversationId: String,
) {
    suspend operator fun invoke() {
        rtm.mutex.withLock {
            val chat = RTM.ChannelWithMetadata(channel, "Conversation", mapOf("conversationId" to conversationId))
            rtm.channels[channel.id] = chat
            rtm.sendMembership(chat, RTM.MembershipAction.JOIN)
        }
        // Runs after the lock is released, so onJoined may take rtm.mutex itself; the coroutine
        // Mutex is not reentrant.
        onJoined()
    }
}
