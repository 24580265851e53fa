package com.ixsafen.android.sdk.capture.utils

import kotlinx.coroutines.delay
import kotlinx.coroutines.withTimeout

private const val CONDITION_CHECK_INTERVAL_MS = 50L

/**
 * Suspends until [condition] holds, checking it every few milliseconds; throws
 * TimeoutCancellationException when it still does not hold after [timeoutMs].
 */
suspend fun delayUntil(timeoutMs: Long, condition: () -> Boolean) {
    withTimeout(timeoutMs) {
        while (!condition()) delay(CONDITION_CHECK_INTERVAL_MS)
    }
}
