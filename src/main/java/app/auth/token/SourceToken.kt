package app.auth.token

/**
 * Own type so a source token can't be swapped with other token strings.
 */
@JvmInline
public value class SourceToken(public val value: String)
