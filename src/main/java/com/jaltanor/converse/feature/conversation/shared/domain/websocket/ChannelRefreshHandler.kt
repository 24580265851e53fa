/*
 * Channel handler that passes each channel it receives straight to rtm.refreshChannel.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import websocket.Channel

private class ChannelRefreshHandler(private val rtm: RTM) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        rtm.refreshChannel(channel)
    }
}
