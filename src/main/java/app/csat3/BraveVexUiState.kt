/*
 * Data class that holds an id, a text and a clickEvent UiEvent as a BraveVexState, with Parcelable
 * support generated by @Parcelize.
 */
package app.csat3

import csat.BraveVexState
import feedback.UiEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class BraveVexUiState(
	override val id: String,
	val text: String,
	val clickEvent: UiEvent,
) : BraveVexState
