/*
 * Same conversion as SecondsToMillisDelay: configured seconds in milliseconds whatever the
 * attempt, so 15 gives 15000.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import kotlin.time.DurationUnit
import kotlin.time.toDuration

private class SecondsToMillisTimeout(private val seconds: Long) : (Int) -> Long {
    override fun invoke(attempt: Int): Long = seconds.toDuration(DurationUnit.SECONDS).inWholeMilliseconds
}
