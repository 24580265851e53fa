/*
 * Schedules a stop for each started work token after timeoutMillis, which is 90 minutes or
 * 5,400,000 ms by default, unless cancel removes it first. The lock guards the token-to-runnable
 * map so that start and cancel can run on different threads.
 */
package app.work.timer

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

/**
 * Stops work if it hasn't finished in the given timeout.
 */
class WorkTimer @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val timeoutMillis: Long = TimeUnit.MINUTES.toMillis(90)
) {
    private val lock = Any()
    private val pendingRunnables = mutableMapOf<StartStopToken, Runnable>()

    fun start(token: StartStopToken) {
        val runnable = Runnable { stopWorkFromTimer(token) }
        // Starting the same token twice replaces its map entry, so cancel only reaches the newer
        // runnable.
        synchronized(lock) { pendingRunnables.put(token, runnable) }
        runnableScheduler.scheduleWithDelay(timeoutMillis, runnable)
    }

    fun cancel(token: StartStopToken) {
        val runnable = synchronized(lock) { pendingRunnables.remove(token) }
        runnable?.run { runnableScheduler.cancel(this) }
    }

    private fun stopWorkFromTimer(token: StartStopToken) {
        launcher.stopWorkWithReason(token, 3)
    }
}
