/*
 * Throwable that signals a translation failure and can be created without a message.
 */
package translation

class TranslationException(message: String = "") : Throwable(message)
