/*
 * Builds NavBarUiState from a NavBar, copying the text fields and mapping each button type to a UI
 * state that carries the click event it emits, or to a no-button state.
 */
package navbar.mapping

import app.navbar.NavBar
import app.navbar.NavBar.ButtonType
import app.navbar.NavBarUiState
import app.navbar.NavBarUiState.ButtonUiState
import feedback.UiEvent

internal class NavBarViewModelMapper {

    /**
     * Both slots share this mapping, so a CLOSE type in the leading slot still yields a close
     * button that emits the close event.
     */
    private fun toButton(buttonType: ButtonType): ButtonUiState {
        return when (buttonType) {
            ButtonType.BACK -> ButtonUiState.BackButtonUiState(UiEvent.OnBackButtonClicked)
            ButtonType.CLOSE -> ButtonUiState.CloseButtonUiState(UiEvent.OnCloseButtonClicked)
            ButtonType.NONE -> ButtonUiState.NoButtonUiState
        }
    }

    fun toViewModel(navBar: NavBar): NavBarUiState {
        return NavBarUiState(
            id = navBar.id,
            title = navBar.title,
            subtitle = navBar.subtitle,
            leadingButton = toButton(navBar.leadingButton),
            trailingButton = toButton(navBar.trailingButton),
        )
    }
}
