/*
 * Defines the closed set of actions a support screen can emit, so a `when` over them can be
 * exhaustive; only OnUiEvent, OpenDeepLink and ShowCsat carry data.
 */
package com.lanmevia.ralvelio.support.ui

import android.net.Uri
import feedback.UiEvent
import page.PageUiState

sealed interface SupportScreenAction {
    data object Back : SupportScreenAction
    data object Close : SupportScreenAction
    data class OnUiEvent(val uiEvent: UiEvent, val pageUiState: PageUiState) : SupportScreenAction
    data class OpenDeepLink(val uri: Uri) : SupportScreenAction
    data class ShowCsat(val ralveLioSessionId: String) : SupportScreenAction
    data object Navigate : SupportScreenAction
    data object Restart : SupportScreenAction
}
