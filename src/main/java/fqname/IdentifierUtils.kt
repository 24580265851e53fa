/*
 * Builds indexed context-receiver names and turns each non-letter, non-digit character into an
 * underscore, so a-b.c becomes a_b_c.
 */
package fqname

object IdentifierUtils {

    private val invalidCharsRegex = "[^\\p{L}\\p{Digit}]".toRegex()

    // Prefix of the names generated for context receivers
    private val contextReceiverPrefix = "\$context_receiver"

    @JvmStatic
    fun contextReceiverName(indexed: Int): Name = Name.identifier("${contextReceiverPrefix}_$indexed")

    @JvmStatic
    fun sanitize(name: String): String = invalidCharsRegex.replace(name, "_")

}
