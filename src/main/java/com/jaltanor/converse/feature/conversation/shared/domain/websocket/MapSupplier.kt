/*
 * Supplier that returns the same map it was built with on every call.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

private class MapSupplier(private val map: Map<*, *>) : () -> Map<*, *> {
    override fun invoke(): Map<*, *> = map
}
