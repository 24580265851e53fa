/*
 * Models the menu as either still loading or shown with three sub-states that decide which rows
 * appear.
 */
package conversation.menu

import menustate.CallState
import menustate.ReportingState
import menustate.TranslationState

sealed class ConversationMenuState {
    data object Loading : ConversationMenuState()

    data class Shown(
        val translationState: TranslationState,
        val reportingState: ReportingState,
        val callState: CallState,
    ) : ConversationMenuState()
}
