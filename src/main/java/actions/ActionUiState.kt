/*
 * Defines the closed set of UI actions as parcelable values, so an action can be written to an
 * Android Parcel, such as a saved-state Bundle, and read back. Each case matches one ChatAction
 * case and carries the same fields.
 */
package actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed interface ActionUiState : Parcelable {

    @Parcelize
    data object GoBackActionUiState : Parcelable, ActionUiState

    @Parcelize
    data object MyConversationsActionUiState : Parcelable, ActionUiState

    @Parcelize
    data class ChatActionUiState(
        val initialChatMessage: String?,
        val selectedOrderId: String?
    ) : Parcelable, ActionUiState

    @Parcelize
    data object CsatActionUiState : Parcelable, ActionUiState

    @Parcelize
    data object SubmitFeedbackActionUiState : Parcelable, ActionUiState

    @Parcelize
    data object UndoFeedbackActionUiState : Parcelable, ActionUiState

    @Parcelize
    data class DeepLinkActionUiState(val id: String, val url: String) : Parcelable,
        ActionUiState

    @Parcelize
    data object ExitActionUiState : Parcelable, ActionUiState

    @Parcelize
    data class ServerActionUiState(val id: String) : Parcelable,
        ActionUiState
}
