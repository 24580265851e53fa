/*
 * Models a tappable chat button that carries a ChatAction and acts as a CsatAction; its look comes
 * from the nested variant and size enums.
 */
package app.button.model

import actions.ChatAction
import csat.CsatAction

public data class Button(
    override val id: String,
    public val text: String,
    public val variant: ButtonVariant,
    public val size: ButtonSize,
    public val action: ChatAction,
) : CsatAction {
    public enum class ButtonSize {
        SMALL,
        MEDIUM,
        LARGE,
    }

    public enum class ButtonVariant {
        PRIMARY,
        SECONDARY,
        SECONDARY_NEGATIVE,
    }
}
