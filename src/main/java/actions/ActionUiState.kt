package actions

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each case mirrors a ChatAction case, and all can be written to a Parcel.
 */
internal sealed interface ActionUiState : Parcelable {

    @Parcelize
    internal data object GoBackActionUiState : Parcelable, ActionUiState

    @Parcelize
    internal data object MyConversationsActionUiState : Parcelable, ActionUiState

    /**
     * Both fields are nullable, matching GoToChat, so null must survive parcelling.
     */
    @Parcelize
    internal data class ChatActionUiState(
        val initialChatMessage: String?,
        val selectedOrderId: String?
    ) : Parcelable, ActionUiState

    @Parcelize
    internal data object CsatActionUiState : Parcelable, ActionUiState

    @Parcelize
    internal data object SubmitFeedbackActionUiState : Parcelable, ActionUiState

    @Parcelize
    internal data object UndoFeedbackActionUiState : Parcelable, ActionUiState

    @Parcelize
    internal data class DeepLinkActionUiState(val id: String, val url: String) : Parcelable,
        ActionUiState

    @Parcelize
    internal data object ExitActionUiState : Parcelable, ActionUiState

    /**
     * Only the id is kept.
     */
    @Parcelize
    internal data class ServerActionUiState(val id: String) : Parcelable,
        ActionUiState
}
