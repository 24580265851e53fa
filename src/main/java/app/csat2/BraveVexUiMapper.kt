package app.csat2

import app.button.action.ActionEffectMapper
import app.csat3.BraveVex
import app.csat3.BraveVexUiState
import feedback.UiEvent

internal class BraveVexUiMapper(
    private val actionUiConverter: ActionEffectMapper
) {

    /**
     * Wraps the mapped action in OnBraveVexClicked, so a click reports it came from a CSAT
     * button.
     */
    fun convert(braveVex: BraveVex): BraveVexUiState {
        return BraveVexUiState(
            id = braveVex.id,
            text = braveVex.text,
            clickEvent = UiEvent.ActionEvent.OnBraveVexClicked(
                actionUiConverter.map(braveVex.action)
            )
        )
    }
}
