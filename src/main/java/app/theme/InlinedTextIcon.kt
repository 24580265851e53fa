package app.theme

import b1.d_2

/**
 * Pairs the rewritten text with the icon content gathered from every request.
 */
data class InlinedTextIcon(
    val text: d_2,
    val content: Map<String, Any>
)
