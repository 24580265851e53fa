/*
 * Wraps a refresh token string so it cannot pass as another token.
 */
package app.auth.token

@JvmInline
public value class RefreshToken(public val value: String)
