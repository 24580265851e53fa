/*
 * Wraps a callback-based ML Kit language identifier as a suspending call that runs on the given
 * dispatcher.
 */
package app.languageid

import com.google.mlkit.nl.languageid.LanguageIdentifier
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

class MlLanguageIdentifier(
  private val languageIdentifier: LanguageIdentifier,
  private val ioDispatcher: CoroutineDispatcher,
) {
  internal suspend fun identify(text: String): String =
    withContext(ioDispatcher) {
      // Suspends until the task's success listener resumes with the language code or its failure
      // listener resumes by throwing the exception.
      suspendCancellableCoroutine { cont ->
        languageIdentifier.identifyLanguage(text)
          .addOnSuccessListener { cont.resume(it) }
          .addOnFailureListener { cont.resumeWithException(it) }
      }
    }
}
