/*
 * Data class that bundles an id, a display text and a ChatAction as a CsatAction.
 */
package app.csat3

import actions.ChatAction
import csat.CsatAction

data class BraveVex(
	override val id: String,
	val text: String,
	val action: ChatAction,
) : CsatAction
