// Stand-in for the exception base of Expo's module core (served as source through npm only, no Maven
// artifact): an exception with a message and an optional cause, as app/errors/* construct it.
package expo.modules.kotlin.exception

open class CodedException @JvmOverloads constructor(
    message: String?,
    cause: Throwable? = null
) : Exception(message, cause)
