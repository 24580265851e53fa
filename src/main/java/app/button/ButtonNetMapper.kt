/*
 * Turns a network button description into the domain Button, parsing its variant and size strings
 * into enums and handing the raw action to the injected ActionMapper.
 */
package app.button

import app.button.action.ActionMapper
import app.button.model.Button
import app.button.model.Button.ButtonSize
import app.button.model.Button.ButtonVariant
import com.lanmevia.ralvelio.button.model.ButtonNet

class ButtonNetMapper(
    private val actionNetConverter: ActionMapper,
) {
    companion object

    /**
     * Matching is exact and case-sensitive, so "Small" or an empty string throws and aborts the
     * whole convert call.
     */
    private fun parseSize(size: String) = when (size) {
        "small" -> ButtonSize.SMALL
        "medium" -> ButtonSize.MEDIUM
        "large" -> ButtonSize.LARGE
        else -> throw IllegalArgumentException("Unknown button size: $size")
    }

    private fun parseVariant(variant: String) = when (variant) {
        "secondary" -> ButtonVariant.SECONDARY
        "primary" -> ButtonVariant.PRIMARY
        "secondary_negative" -> ButtonVariant.SECONDARY_NEGATIVE
        else -> throw IllegalArgumentException("Unknown button variant: $variant")
    }

    /**
     * Variant is parsed before size, and the action is converted only after both succeed, so a
     * payload with both strings unknown reports only the variant.
     */
    fun convert(buttonNet: ButtonNet): Button {
        return Button(
            id = buttonNet.id,
            text = buttonNet.props.content,
            variant = parseVariant(buttonNet.props.variant),
            size = parseSize(buttonNet.props.size),
            action = actionNetConverter.toAction(buttonNet.action)
        )
    }
}
