/*
 * Builds a ButtonUiState from a domain Button, translating variant and size to the UI library's
 * enums and wrapping the action, converted by the injected ActionEffectMapper, in a click event
 * that carries the button id.
 */
package app.button

import app.button.action.ActionEffectMapper
import app.button.model.Button
import app.button.model.Button.ButtonSize
import app.button.model.Button.ButtonVariant
import app.button.model.ButtonUiState
import com.lanmevia.ralvelio.ui.composable.ButtonType
import feedback.UiEvent

class ButtonUiMapper(
    private val actionUiConverter: ActionEffectMapper,
) {
    /**
     * The return type is written fully qualified because the imported domain ButtonSize shadows
     * the UI library enum of the same name.
     */
    private fun mapSize(size: ButtonSize): com.lanmevia.ralvelio.ui.composable.ButtonSize {
        return when (size) {
            ButtonSize.SMALL -> com.lanmevia.ralvelio.ui.composable.ButtonSize.SMALL
            ButtonSize.MEDIUM -> com.lanmevia.ralvelio.ui.composable.ButtonSize.MEDIUM
            ButtonSize.LARGE -> com.lanmevia.ralvelio.ui.composable.ButtonSize.LARGE
        }
    }

    /**
     * The when has no else branch, so a new ButtonVariant constant fails compilation here until it
     * is given a ButtonType.
     */
    private fun mapVariant(variant: ButtonVariant): ButtonType {
        return when (variant) {
            ButtonVariant.PRIMARY -> ButtonType.PRIMARY
            ButtonVariant.SECONDARY -> ButtonType.SECONDARY
            ButtonVariant.SECONDARY_NEGATIVE -> ButtonType.NEGATIVE_SECONDARY
        }
    }

    fun convert(button: Button): ButtonUiState {
        return ButtonUiState(
            id = button.id,
            text = button.text,
            type = mapVariant(button.variant),
            size = mapSize(button.size),
            clickEvent = UiEvent.ActionEvent.OnButtonClicked(
                action = actionUiConverter.map(button.action),
                buttonId = button.id,
            )
        )
    }
}
