/*
 * No-argument callback that triggers a reconnect through rtm.reconnect.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

private class ReconnectCallback(private val rtm: RTM) : () -> Unit {
    override fun invoke() {
        rtm.reconnect()
    }
}
