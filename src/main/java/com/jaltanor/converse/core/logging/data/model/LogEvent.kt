package com.jaltanor.converse.core.logging.data.model

import Fa.c_2
import androidx.annotation.Keep

/**
 * kind defaults to "log"; payload values are non-null; occurredAt is preformatted text.
 */
@Keep
data class LogEvent(
    @field:c_2("kind")
    val kind: String = "log",
    @field:c_2("type")
    val type: LogEventType,
    @field:c_2("payload")
    val payload: Map<String, Any>,
    @field:c_2("occurredAt")
    val occurredAt: String,
)
