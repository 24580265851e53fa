/*
 * Maps a retry attempt number to a randomized delay in milliseconds.
 */
package com.jaltanor.converse.feature.conversation.shared.domain.websocket

import kotlin.random.Random
import kotlin.time.DurationUnit
import kotlin.time.toDuration

private object RetryDelayCalculator : (Int) -> Long {
    private const val INITIAL_RETRY_ATTEMPTS = 3

    override fun invoke(attempt: Int): Long = calculateDelay(attempt)

    // Random 5–10 s delay for the first attempts, one minute afterwards.
    private fun calculateDelay(attempt: Int): Long {
        // Attempts up to 3, including zero or negative ones, draw 5000..9999 ms because until is
        // exclusive; later attempts use a fixed 60000 ms.
        val base = if (attempt <= INITIAL_RETRY_ATTEMPTS) {
            Random.nextLong(
                from = 5.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
                until = 10.toDuration(DurationUnit.SECONDS).inWholeMilliseconds,
            )
        } else {
            1.toDuration(DurationUnit.MINUTES).inWholeMilliseconds
        }
        // Adds 1..99 ms of jitter, so attempt 4 yields 60001..60099 ms and attempt 1 yields
        // 5001..10098 ms.
        val offset = Random.nextLong(
            from = 1.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds,
            until = 100.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds,
        )
        return base + offset
    }
}
