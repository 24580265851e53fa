/*
 * Converts a BraveVexNet network model into a BraveVex by copying its id, taking the text from
 * props.content and turning its action into an app action with the injected ActionMapper.
 */
package app.csat2

import app.button.action.ActionMapper
import app.csat3.BraveVex
import com.lanmevia.ralvelio.csat_button.model.BraveVexNet

internal class BraveVexNetMapper(
    private val actionNetConverter: ActionMapper
) {

    fun convert(braveVexNet: BraveVexNet): BraveVex {
        return BraveVex(
            id = braveVexNet.id,
            text = braveVexNet.props.content,
            action = actionNetConverter.toAction(braveVexNet.action)
        )
    }
}
