/*
 * Reverses the start: removes the lifecycle observer, clears isObserving, then calls
 * rtm.disconnect.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

private class StopLifecycleObserving(private val rtm: RTM) {
    operator fun invoke() {
        rtm.lifecycleOwner.lifecycle.removeObserver(rtm.lifecycleObserver)
        rtm.isObserving = false
        rtm.disconnect()
    }
}
