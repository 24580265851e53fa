/*
 * Refreshes the session under a lock, then runs the block with it. A refresh failure goes to
 * onError, which by default reports it and returns a failure. An exception from the block is
 * reported and returned as a failure.
 */
package app.auth2

import app.error.ErrorReporter
import com.jaltanor.converse.core.session.data.Session

suspend fun <T> ContactSessionManager.runSafely(
    onError: (Throwable) -> Result<T> = { error ->
        ErrorReporter.report(error)
        Result.failure(error)
    },
    block: suspend (Session) -> T
): Result<T> {

    val sessionResult = refreshSessionWithLock()

    sessionResult.exceptionOrNull()?.let { error ->
        return onError(error)
    }

    return runCatching {
        block(sessionResult.getOrThrow())
    }.onFailure { error ->
        ErrorReporter.report(error)
    }
}
