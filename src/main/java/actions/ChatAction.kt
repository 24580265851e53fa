/*
 * Models chat actions as a sealed hierarchy of NavigationAction cases plus a ServerAction keyed
 * only by id, so a when over ChatAction can cover every case without an else branch.
 */
package actions

sealed interface ChatAction {
    sealed interface NavigationAction : ChatAction {
        data object GoBack : NavigationAction
        data object OpenMyConversations : NavigationAction
        data class GoToChat(val initialChatMessage: String?, val selectedOrderId: String?) :
            NavigationAction

        data object GoToCsatScreen : NavigationAction
        data object SubmitFeedback : NavigationAction
        data object UndoFeedback : NavigationAction
        data class DeepLink(val id: String, val url: String) : NavigationAction
        data object Exit : NavigationAction
    }

    data class ServerAction(val id: String) :
        ChatAction
}
