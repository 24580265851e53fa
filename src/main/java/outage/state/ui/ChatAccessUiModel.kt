package outage.state.ui

import app.outage.OutageStateModel
import app.theme.DataState

/** UI state of the chat-access (outage) screen: loading, or what the screen says and whether chat stays open. */
data class ChatAccessUiModel(val value: DataState<OutageStateModel>)
