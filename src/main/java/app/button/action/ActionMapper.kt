/*
 * Converts network ActionNet models into ChatAction values. Server actions keep their id, and
 * client actions become NavigationAction values. toAction dispatches on the top-level kind, and
 * toClientAction goes straight to the client branch. Unknown actions at either level throw instead
 * of being mapped to a default.
 */
package app.button.action

import actions.ChatAction
import actions.ChatAction.NavigationAction.DeepLink
import actions.ChatAction.NavigationAction.Exit
import actions.ChatAction.NavigationAction.GoBack
import actions.ChatAction.NavigationAction.GoToChat
import actions.ChatAction.NavigationAction.GoToCsatScreen
import actions.ChatAction.NavigationAction.OpenMyConversations
import com.lanmevia.ralvelio.action.model.ActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.BackActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.DrariRelActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.CsatActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.DeepLinkActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.ExitActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.SubmitFeedbackActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ClientActionNet.UndoFeedbackActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.ServerActionNet
import com.lanmevia.ralvelio.action.model.ActionNet.UnknownAction

class ActionMapper {
    /**
     * The when has no else branch, so it covers ClientActionNet, ServerActionNet and
     * UnknownAction, and any other kind would fail to compile.
     */
    fun toAction(actionNet: ActionNet): ChatAction =
        when (actionNet) {
            is ClientActionNet -> mapClientAction(actionNet)
            is ServerActionNet -> mapServerAction(actionNet)
            is UnknownAction -> {
                // Callers must handle this exception. An unrecognised top-level action yields no
                // ChatAction at all.
                throw IllegalArgumentException("Unknown action: $actionNet")
            }
        }
    /**
     * This is a direct way in for callers that already hold a ClientActionNet. It can still throw
     * for UnknownClientAction.
     */
    fun toClientAction(clientActionNet: ClientActionNet): ChatAction.NavigationAction =
        mapClientAction(clientActionNet)

    /**
     * Only the id is carried over from the network model.
     */
    private fun mapServerAction(net: ServerActionNet): ChatAction.ServerAction =
        ChatAction.ServerAction(net.id)

    /**
     * For DrariRelActionNet a missing payload gives GoToChat with both fields null.
     * DeepLinkActionNet reads its payload without a null check, so the id and url come straight
     * from it.
     */
    private fun mapClientAction(net: ClientActionNet): ChatAction.NavigationAction =
        when (net) {
            is ClientActionNet.MyConversationsActionNet -> OpenMyConversations
            is DrariRelActionNet ->
                GoToChat(
                    selectedOrderId = net.payload?.orderId,
                    initialChatMessage = net.payload?.initialMessage,
                )
            is CsatActionNet -> GoToCsatScreen
            is BackActionNet -> GoBack
            is ExitActionNet -> Exit
            is UndoFeedbackActionNet -> ChatAction.NavigationAction.UndoFeedback
            is SubmitFeedbackActionNet -> ChatAction.NavigationAction.SubmitFeedback
            is DeepLinkActionNet -> DeepLink(id = net.payload.id, url = net.payload.url)
            is ClientActionNet.UnknownClientAction ->
                throw IllegalArgumentException("Unknown client action: $net")
        }
}
