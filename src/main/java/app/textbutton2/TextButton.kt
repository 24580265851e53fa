/*
 * Holds a chat text button's id, size, content and triggered ChatAction.
 */
package app.textbutton2

import actions.ChatAction
import csat.CsatAction

data class TextButton(
    override val id: String,
    val size: String,
    val content: String,
    val action: ChatAction,
) : CsatAction
