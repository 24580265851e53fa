package drarirel.mappers

import app.button.action.ActionEffectMapper
import drarirel.model.DrariRelButton
import drarirel.model.DrariRelButtonUiModel
import feedback.UiEvent

internal class DrariRelButtonUiMapper(
    private val actionUiConverter: ActionEffectMapper
) {
    /**
     * Wraps the converted action in a click event, so the UI model carries what to dispatch on
     * tap. The id and text pass through unchanged.
     */
    fun toUiModel(drariRelButton: DrariRelButton): DrariRelButtonUiModel {
        return DrariRelButtonUiModel(
            id = drariRelButton.id,
            text = drariRelButton.text,
            event = UiEvent.ActionEvent.OnDrariRelButtonClicked(
                actionUiConverter.map(
                    drariRelButton.action
                )
            )
        )
    }

}
