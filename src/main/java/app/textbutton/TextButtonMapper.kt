/*
 * Turns a domain TextButton into its UI state, copying id, text and size and building a click
 * event from the converted action plus the button id.
 */
package app.textbutton

import app.button.action.ActionEffectMapper
import app.textbutton2.TextButton
import app.textbutton2.TextButtonUiState
import feedback.UiEvent

class TextButtonMapper(private val actionUiConverter: ActionEffectMapper) {

    fun map(textButton: TextButton): TextButtonUiState {
        return TextButtonUiState(
            id = textButton.id,
            text = textButton.content,
            size = textButton.size,
            clickEvent = UiEvent.ActionEvent.OnButtonClicked(
                actionUiConverter.map(textButton.action),
                textButton.id
            )
        )
    }

}
