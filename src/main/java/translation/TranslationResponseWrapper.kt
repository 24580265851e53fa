/*
 * Groups translation results into successful and failed lists, each empty unless given.
 */
package translation

data class TranslationResponseWrapper(
    val successful: List<Any> = emptyList(),
    val failed: List<Any> = emptyList(),
)
