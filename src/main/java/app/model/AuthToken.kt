package app.model

/**
 * The host app's access token, which the support layer sends with its requests.
 */
@JvmInline
value class AuthToken(val value: String)
