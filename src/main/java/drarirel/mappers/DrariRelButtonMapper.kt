package drarirel.mappers

import app.button.action.ActionMapper
import drarirel.model.DrariRelButton
import com.lanmevia.ralvelio.chat_with_support_button.model.DrariRelButtonNet

internal class DrariRelButtonMapper(private val actionNetConverter: ActionMapper) {

    /**
     * The text comes from the nested props, and the action is converted by the injected
     * ActionMapper.
     */
    fun toDrariRelButton(drariRelButtonNet: DrariRelButtonNet): DrariRelButton {
        return DrariRelButton(
            id = drariRelButtonNet.id,
            text = drariRelButtonNet.props.content,
            action = actionNetConverter.toAction(drariRelButtonNet.action)
        )
    }

}
