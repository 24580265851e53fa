package app.auth.token

/**
 * Own type so a source token can't be swapped with other token strings.
 */
@JvmInline
public value class SourceToken(public val value: String) {
    public companion object {
        /** Returns [value] when it can be a source token; a blank one throws IllegalArgumentException. */
        public fun validate(value: String): String = value.also { require(it.isNotBlank()) { "invalid accessToken" } }
    }
}
