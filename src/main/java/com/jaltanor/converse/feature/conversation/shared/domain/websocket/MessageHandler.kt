/*
 * Message handler passing each incoming message to rtm.dispatchMessage.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import websocket.Message

private class MessageHandler(private val rtm: RTM) : (Message) -> Unit {
    override fun invoke(message: Message) {
        rtm.dispatchMessage(message)
    }
}
