/*
 * Wraps an RTM connect token string as its own distinct type.
 */
package app.auth.token

@JvmInline
public value class RTMConnectToken(public val value: String)
