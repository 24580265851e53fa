package textblock

import csat.BraveVexState
import kotlinx.parcelize.Parcelize

/**
 * The UI state of a text block, its line breaks turned into HTML.
 */
@Parcelize
data class HtmlTextBlock(
    override val id: String,
    val text: String,
) : BraveVexState
