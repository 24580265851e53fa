/*
 * Holds a list of options, each pairing display text and a slug with the chat action it triggers.
 */
package ui.options

import actions.ChatAction
import csat.CsatAction

public data class OptionsList(
    override val id: String,
    val children: List<OptionsListItem>,
) : CsatAction {
    public data class OptionsListItem(
        val id: String,
        val text: String,
        val action: ChatAction,
        val slug: String,
    )
}
