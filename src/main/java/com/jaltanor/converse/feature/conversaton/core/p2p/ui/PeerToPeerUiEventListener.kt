package com.jaltanor.converse.feature.conversaton.core.p2p.ui

import conversation.ConversationFlow
import conversation.TargetLanguage

/** The activity that hosts [PeerToPeerFragment]: it opens the conversation menu and closes when the sheet is hidden. */
interface PeerToPeerUiEventListener {
    fun openTranslationMenu(conversationFlow: ConversationFlow, targetLanguage: TargetLanguage?, translationsEnabled: Boolean)

    fun onSheetHidden()
}
