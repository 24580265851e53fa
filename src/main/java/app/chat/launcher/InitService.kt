package app.chat.launcher

import com.jaltanor.converse.feature.conversation.shared.domain.websocket.WebSocketClient
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Started by ChatSdk.initialize: sets up the real-time connection in the background.
 */
class InitService(
    private val ioDispatcher: CoroutineDispatcher,
    private val webSocketManager: WebSocketClient,
) {
    fun start() {
        CoroutineScope(ioDispatcher).launch { webSocketManager.initialize() }
    }
}
