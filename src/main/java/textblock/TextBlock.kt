package textblock

import csat.CsatAction

/**
 * A block of plain text on a support-layer page.
 */
data class TextBlock(
    override val id: String,
    val text: String,
) : CsatAction
