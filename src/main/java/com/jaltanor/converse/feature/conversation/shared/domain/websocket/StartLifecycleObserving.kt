/*
 * Attaches rtm.lifecycleObserver to the owner's lifecycle, sets isObserving, then opens the
 * connection with rtm.connect.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

private class StartLifecycleObserving(private val rtm: RTM) {
    operator fun invoke() {
        rtm.lifecycleOwner.lifecycle.addObserver(rtm.lifecycleObserver)
        rtm.isObserving = true
        rtm.connect()
    }
}
