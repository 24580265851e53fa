/*
 * Turns a ChatAction into the matching ActionUiState for the button layer. It takes the ChatAction
 * values that ActionMapper builds from network actions. Data only flows one way, and the class
 * holds no state between calls.
 */
package app.button.action

import actions.ActionUiState
import actions.ActionUiState.ChatActionUiState
import actions.ActionUiState.CsatActionUiState
import actions.ActionUiState.DeepLinkActionUiState
import actions.ActionUiState.ExitActionUiState
import actions.ActionUiState.GoBackActionUiState
import actions.ActionUiState.MyConversationsActionUiState
import actions.ActionUiState.ServerActionUiState
import actions.ActionUiState.SubmitFeedbackActionUiState
import actions.ActionUiState.UndoFeedbackActionUiState
import actions.ChatAction
import actions.ChatAction.NavigationAction.GoToChat

class ActionEffectMapper {
    /**
     * Each branch copies only the fields its UI state needs: ServerAction keeps its id, GoToChat
     * passes on its message and order id (either may be null), and DeepLink passes id and url. The
     * other cases map to single shared UI-state values.
     */
    fun map(action: ChatAction): ActionUiState =
        when (action) {
            is ChatAction.ServerAction -> ServerActionUiState(action.id)
            is ChatAction.NavigationAction.OpenMyConversations -> MyConversationsActionUiState
            is GoToChat ->
                ChatActionUiState(
                    initialChatMessage = action.initialChatMessage,
                    selectedOrderId = action.selectedOrderId,
                )
            is ChatAction.NavigationAction.GoToCsatScreen -> CsatActionUiState
            is ChatAction.NavigationAction.GoBack -> GoBackActionUiState
            is ChatAction.NavigationAction.Exit -> ExitActionUiState
            is ChatAction.NavigationAction.UndoFeedback -> UndoFeedbackActionUiState
            is ChatAction.NavigationAction.SubmitFeedback -> SubmitFeedbackActionUiState
            is ChatAction.NavigationAction.DeepLink ->
                DeepLinkActionUiState(action.id, action.url)
        }
}
