/*
 * Two Flow operators that hold values back with timer coroutines launched inside the collecting
 * coroutineScope, so that scope waits for a pending timer before the flow completes. Each new
 * upstream value cancels the previous timer job; the timer switches back to the collector's
 * context before emitting.
 */
package app.flow

import android.os.SystemClock
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext

/**
 * Emits a value only after [timeoutMillis] have passed without a newer value arriving.
 */
fun <T> Flow<T>.debounce(timeoutMillis: Long): Flow<T> = flow {
    coroutineScope {
        var job: Job? = null
        // Captured so timer coroutines on Dispatchers.Default can emit from the collector's own
        // context.
        val mainContext = coroutineContext
        collect {
            job?.cancel()
            job = launch(Dispatchers.Default) {
                delay(timeoutMillis)
                withContext(mainContext) {
                    emit(it)
                }
            }
        }
    }
}

/**
 * Emits at most one value per [periodMillis]; a value arriving inside the period is held
 * back and emitted at its end unless a newer one replaces it.
 */
fun <T> Flow<T>.throttleLatest(periodMillis: Long): Flow<T> {
    return flow {
        coroutineScope {
            val mainContext = coroutineContext
            // The uptime before which a value is held back; starting at 0 lets the first value
            // through at once.
            var lastEmit = 0L
            var job: Job? = null
            // Serializes the collector and the timer so lastEmit is read and written by one
            // coroutine at a time.
            val mutex = Mutex()
            collect {
                mutex.withLock {
                    val now = SystemClock.uptimeMillis()
                    val cachedLast = lastEmit
                    if (lastEmit >= now) {
                        job?.cancel()
                        job = launch(Dispatchers.Default) {
                            delay(cachedLast - now)
                            mutex.withLock {
                                // An unchanged lastEmit means no direct emit happened meanwhile;
                                // e.g. period 100, emit at 1000 sets 1100, value at 1040 waits 60.
                                if (cachedLast == lastEmit) {
                                    lastEmit = SystemClock.uptimeMillis() + periodMillis
                                    withContext(mainContext) {
                                        emit(it)
                                    }
                                }
                            }
                        }
                    } else {
                        lastEmit = now + periodMillis
                        emit(it)
                        // A direct emit supersedes any held-back value.
                        job?.cancel()
                    }
                }
            }
        }
    }
}
