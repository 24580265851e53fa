package app.languageid

import Za.c_2
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

internal class MlLanguageIdentifier(
  private val languageIdentifier: c_2,
  private val ioDispatcher: CoroutineDispatcher,
) {
  /**
   * Runs on ioDispatcher and suspends until one of the two listeners fires. A failure is rethrown
   * to the caller.
   */
  internal suspend fun identify(text: String): String =
    withContext(ioDispatcher) {
      suspendCancellableCoroutine { cont ->
        languageIdentifier.D1(text)
          .addOnSuccessListener { cont.resume(it) }
          .addOnFailureListener { cont.resumeWithException(it) }
      }
    }
}
