/*
 * Runs a suspend block on a given coroutine context and wraps its value or thrown error in a
 * Result.
 */
package app.coroutines

import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.withContext

object SuspendRunner {
suspend fun <T> runInContext(
  context: CoroutineContext,
  block: suspend () -> T
): Result<T> {
  return try {
    withContext(context) { Result.success(block()) }
  } catch (e: CancellationException) {
    // Cancellation is rethrown rather than wrapped, so that cancellation still propagates.
    throw e
  } catch (e: Throwable) {
    Result.failure(e)
  }
}
}
