/*
 * Wraps a Queue of LogEvent values in one object; it has no serialized-name annotations.
 */
package com.jaltanor.converse.core.logging.data.local

import androidx.annotation.Keep
import com.jaltanor.converse.core.logging.data.model.LogEvent
import java.util.Queue

@Keep
data class LoggingEventQueue(
    val events: Queue<LogEvent>
)
