/*
 * No-argument callback that reports a disconnect by calling rtm.onDisconnected.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

private class DisconnectCallback(private val rtm: RTM) : () -> Unit {
    override fun invoke() {
        rtm.onDisconnected()
    }
}
