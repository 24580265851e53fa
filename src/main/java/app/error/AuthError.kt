/*
 * Lists authentication failures as a sealed Throwable hierarchy. Most cases are singletons with
 * fixed messages. InvalidState keeps its error detail apart from its fixed message, and Unknown
 * carries a message supplied by the caller.
 */
package app.error

sealed class AuthError(message: String?) : Throwable(message) {
    data object ContextTokenExpired : AuthError("The context token for Support Layer expired.")
    data object InvalidAccessToken : AuthError("The request token is not valid anymore.")
    data class InvalidState(val error: String?) :
        AuthError("An invalid state was found on the UI.")

    data object NullSessionData : AuthError("The session data is null.")
    data object NullSessionId : AuthError("The session id is null.")
    data object SessionExpired : AuthError("It was not possible to refresh the access token.")
    data class Unknown(override val message: String?) : AuthError(message)
}
