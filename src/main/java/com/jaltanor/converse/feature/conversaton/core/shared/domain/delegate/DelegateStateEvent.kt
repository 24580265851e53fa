package com.jaltanor.converse.feature.conversaton.core.shared.domain.delegate

import app.chat.message.MessageData

/** The conversation's messages after their translation was switched on or off. */
data class DelegateStateEvent(val messages: List<MessageData>)
