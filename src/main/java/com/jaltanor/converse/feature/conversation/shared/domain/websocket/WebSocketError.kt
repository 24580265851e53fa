/*
 * Four singleton error cases in a sealed hierarchy, letting a when over them omit else.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

sealed class WebSocketError {
    data object Unauthorized : WebSocketError()
    data object Forbidden : WebSocketError()
    data object Unknown : WebSocketError()
    data object ServerError : WebSocketError()
}
