package app.time

/** The clock that stamps analytics events (milliseconds since the epoch). */
class CrashReporter {
    fun now(): Long = System.currentTimeMillis()
}
