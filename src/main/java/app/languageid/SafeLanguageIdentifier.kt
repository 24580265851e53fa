/*
 * Turns language identification into a Result. Thrown errors and the undetermined code "und"
 * become typed failures, so callers never see an exception.
 */
package app.languageid

class SafeLanguageIdentifier(private val converseLanguageIdentifier: MlLanguageIdentifier) {

  internal suspend fun identifyLanguage(text: String): Result<String> {
    val res = runCatching {
      converseLanguageIdentifier.identify(text)
    }

    val languageCode = res.getOrNull()
    // "und" is returned when no language could be determined
    return when {
      res.isSuccess && languageCode != null && languageCode != "und" -> Result.success(languageCode)
      // Reached only on a successful "und" result. A thrown exception leaves languageCode null, so
      // it falls to the else branch.
      languageCode == "und" -> Result.failure(LanguageIdentificationException.NoLanguageRecognizedException("Could not recognize any language code"))
      else -> Result.failure(LanguageIdentificationException.MLModelNotFoundException("Model could not be loaded or other internal error"))
    }
  }
}
