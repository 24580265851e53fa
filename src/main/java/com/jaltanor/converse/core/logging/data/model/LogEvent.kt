/*
 * Describes one log entry as a Gson model, with kind defaulting to "log" and the payload kept as
 * an untyped string-keyed map.
 */
package com.jaltanor.converse.core.logging.data.model

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class LogEvent(
    @field:SerializedName("kind")
    val kind: String = "log",
    @field:SerializedName("type")
    val type: LogEventType,
    @field:SerializedName("payload")
    val payload: Map<String, Any>,
    @field:SerializedName("occurredAt")
    val occurredAt: String,
)
