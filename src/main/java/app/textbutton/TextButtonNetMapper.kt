/*
 * Converts a network TextButtonNet into the domain TextButton, taking content and size from its
 * props and converting the network action through ActionMapper.
 */
package app.textbutton

import app.button.action.ActionMapper
import app.textbutton2.TextButton
import com.lanmevia.ralvelio.text_button.model.TextButtonNet

class TextButtonNetMapper(private val actionNetConverter: ActionMapper) {

    fun map(textButtonNet: TextButtonNet): TextButton {
        return TextButton(
            id = textButtonNet.id,
            content = textButtonNet.props.content,
            size = textButtonNet.props.size,
            action = actionNetConverter.toAction(textButtonNet.action)
        )
    }

}
