package com.jaltanor.converse.core.logging.data.remote

import Fa.c_2
import androidx.annotation.Keep
import com.jaltanor.converse.core.logging.data.model.LogEvent

/**
 * Nothing here rejects an empty events list; the caller decides whether to send one.
 */
@Keep
data class LogEventsRequestBody(
    @field:c_2("events")
    val events: List<LogEvent>,
)
