/*
 * Holds parcelable navigation bar state in which each button slot carries a back event, a close
 * event or no button.
 */
package app.navbar

import android.os.Parcelable
import csat.BraveVexState
import feedback.UiEvent
import kotlinx.parcelize.Parcelize

@Parcelize
data class NavBarUiState(
    override val id: String,
    val title: String,
    val subtitle: String,
    val leadingButton: ButtonUiState,
    val trailingButton: ButtonUiState
) : Parcelable, BraveVexState {
    /**
     * Sealed, so a when over a slot can cover all three cases without an else branch.
     */
    sealed interface ButtonUiState: Parcelable {
        @Parcelize
        data class BackButtonUiState(val backEvent: UiEvent): ButtonUiState
        @Parcelize
        data class CloseButtonUiState(val closeEvent: UiEvent): ButtonUiState
        @Parcelize
        data object NoButtonUiState: ButtonUiState
    }
}
