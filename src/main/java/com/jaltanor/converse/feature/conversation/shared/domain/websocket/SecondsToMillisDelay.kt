/*
 * Fixed delay that ignores the attempt number and returns the configured seconds in milliseconds,
 * so 30 gives 30000 every time.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import kotlin.time.DurationUnit
import kotlin.time.toDuration

private class SecondsToMillisDelay(private val seconds: Long) : (Int) -> Long {
    override fun invoke(attempt: Int): Long = seconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
}
