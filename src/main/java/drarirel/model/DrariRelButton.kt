package drarirel.model

import actions.ChatAction
import csat.CsatAction

/** The chat-with-support button of a page: its text and the action it starts. */
data class DrariRelButton(
    override val id: String,
    val text: String,
    val action: ChatAction,
) : CsatAction
