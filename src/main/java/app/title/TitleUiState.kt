package app.title

import csat.BraveVexState

/** UI state of a block that carries a page title. */
interface TitleUiState : BraveVexState {
    val title: String
}
