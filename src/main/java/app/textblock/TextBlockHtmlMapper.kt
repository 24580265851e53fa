/*
 * Turns each newline in a text block into a <br/> tag, so "a\nb" becomes "a<br/>b", keeping the
 * id.
 */
package app.textblock

import textblock.HtmlTextBlock
import textblock.TextBlock

class TextBlockHtmlMapper {

    fun toHtmlTextBlock(textBlock: TextBlock): HtmlTextBlock = HtmlTextBlock(
        id = textBlock.id,
        text = textBlock.text.replace("\n", "<br/>")
    )
}
