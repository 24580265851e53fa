/*
 * Maps a network text block to the domain type, taking its id and the content from its props.
 */
package app.textblock

import com.lanmevia.ralvelio.text_block.model.TextBlockNet
import textblock.TextBlock

class TextBlockNetMapper {

    fun toTextBlock(textBlockNet: TextBlockNet): TextBlock = TextBlock(
        id = textBlockNet.id,
        text = textBlockNet.props.content
    )
}
