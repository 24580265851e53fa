/*
 * Wraps a batch of log events under a single "events" key to form one JSON request body.
 */
package com.jaltanor.converse.core.logging.data.remote

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.jaltanor.converse.core.logging.data.model.LogEvent

@Keep
data class LogEventsRequestBody(
    @field:SerializedName("events")
    val events: List<LogEvent>,
)
