package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

object SuspendRunner {
    /** Runs [block] in [context]; a thrown error comes back as a failed Result. */
    suspend fun <T> runInContext(context: CoroutineContext, block: suspend CoroutineScope.() -> T): Result<T> =
        withContext(context) { runCatching { block() } }
}
