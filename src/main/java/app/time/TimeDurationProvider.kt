package app.time

import android.os.SystemClock

/** Measures how long the user stays on a page: [start] marks the beginning, [duration] gives the milliseconds since. */
class TimeDurationProvider {
    private var startedAt = SystemClock.elapsedRealtime()

    fun start() {
        startedAt = SystemClock.elapsedRealtime()
    }

    fun duration(): Long = SystemClock.elapsedRealtime() - startedAt
}
