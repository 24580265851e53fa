/*
 * Logs each given string through the shared ErrorReporter instance under the "RTM" tag.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import app.error.ErrorReporter

private object LogMessageAction : (String) -> Unit {
    override fun invoke(message: String) {
        ErrorReporter.instance
            .forTag("RTM")
            .log(message)
    }
}
