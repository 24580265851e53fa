/*
 * Wraps an access token string so it remains a distinct type.
 */
package app.auth.token

@JvmInline
public value class AccessToken(public val value: String)
