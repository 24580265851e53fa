/*
 * Defines a closed set of language identification errors, each passing its message to the
 * Exception base class.
 */
package app.languageid

internal sealed class LanguageIdentificationException(
  message: String,
) : Exception(message) {

  /**
   * Used when identification fails for any reason other than an undetermined result.
   */
  internal data class MLModelNotFoundException(override val message: String) : LanguageIdentificationException(message)
  internal data class NoLanguageRecognizedException(override val message: String) : LanguageIdentificationException(message)
}
