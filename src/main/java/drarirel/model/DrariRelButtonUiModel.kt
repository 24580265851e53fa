package drarirel.model

import csat.BraveVexState
import feedback.UiEvent
import kotlinx.parcelize.Parcelize

/** UI state of the chat-with-support button; [event] is sent on a tap. */
@Parcelize
data class DrariRelButtonUiModel(
    override val id: String,
    val text: String,
    val event: UiEvent,
    val isVisible: Boolean = true,
) : BraveVexState
