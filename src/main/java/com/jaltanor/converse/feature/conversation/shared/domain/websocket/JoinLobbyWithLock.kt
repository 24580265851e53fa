/*
 * Like the conversation join but tagged "Lobby" with no metadata: stores the channel by id and
 * sends JOIN under rtm.mutex, then calls onJoined outside the lock.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import kotlinx.coroutines.sync.withLock
import websocket.Channel

internal class JoinLobbyWithLock(
    private val rtm: RTM,
    private val onJoined: () -> Unit,
    private val channel: Channel,
) {
    suspend operator fun invoke() {
        rtm.mutex.withLock {
            val chat = RTM.ChannelWithMetadata(channel, "Lobby")
            rtm.channels[channel.id] = chat
            rtm.sendMembership(chat, RTM.MembershipAction.JOIN)
        }
        onJoined()
    }
}
