/*
 * Adapts a no-argument callback into a Message handler that ignores the message and just runs the
 * callback.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import websocket.Message

private class CallbackInvoker(private val callback: () -> Unit) : (Message) -> Unit {
    override fun invoke(message: Message) {
        callback()
    }
}
