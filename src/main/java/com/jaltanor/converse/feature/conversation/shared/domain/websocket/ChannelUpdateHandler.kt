/*
 * Channel handler with the same body as ChannelRefreshHandler: each channel goes to
 * rtm.refreshChannel.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import websocket.Channel

private class ChannelUpdateHandler(private val rtm: RTM) : (Channel) -> Unit {
    override fun invoke(channel: Channel) {
        rtm.refreshChannel(channel)
    }
}
