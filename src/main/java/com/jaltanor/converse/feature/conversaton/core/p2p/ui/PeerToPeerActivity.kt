/*
 * Hosts a peer-to-peer conversation as a bottom sheet. createIntent packs a grant, the peer and
 * self contacts and a peer type into extras, and onCreate reads them back to build
 * PeerToPeerFragment and show it under a fixed tag. Through the PeerToPeerUiEventListener
 * callbacks, the activity opens the translation menu as a second tagged sheet. When told the sheet
 * is hidden, it dismisses both sheets by tag and finishes itself. The shown fragments are found
 * again only through these tags, so shows and lookups must use the same constants.
 */
package com.jaltanor.converse.feature.conversaton.core.p2p.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import base.BaseActivity
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import conversation.ConversationFlow
import conversation.TargetLanguage
import injection.inject
import intents.getExtra as readExtra
import app.ui.extensions.enableNoLimitsLayout
import conversation.menu.ConversationMenuFragment
import app.conversation.di.ConversationModule
import p2p.PeerToPeerActivityParams
import app.type.AppType as PeerType

class PeerToPeerActivity : BaseActivity(), ConversationModule, PeerToPeerUiEventListener {

    override fun onCreate(savedInstanceState: Bundle?) {
        inject()
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()
        // The sheet is restored by the fragment manager on recreation, so only add it once.
        if (!isPeerToPeerSheetShowing()) {
            // Each extra is read with the same key and type that createIntent wrote, so changing
            // one side needs the matching change on the other.
            PeerToPeerFragment
                .newInstance(
                    intent.readExtra<ConversationGrant>(EXTRA_CONVERSATION_GRANT),
                    intent.readExtra<ContactEntity>(EXTRA_CONTACT_PEER),
                    intent.readExtra<ContactEntity>(EXTRA_CONTACT_SELF),
                    intent.readExtra<PeerType>(EXTRA_PEER_TYPE),
                ).show(supportFragmentManager, PEER_TO_PEER_FRAGMENT_TAG)
        }
    }

    private fun dismissPeerToPeerSheet() {
        (supportFragmentManager.findFragmentByTag(PEER_TO_PEER_FRAGMENT_TAG) as? BottomSheetDialogFragment)?.dismiss()
    }

    /**
     * Only a BottomSheetDialogFragment counts. A missing fragment, or one of another type under
     * this tag, gives false, and onCreate then adds a new sheet.
     */
    private fun isPeerToPeerSheetShowing(): Boolean {
        val existingFragment = supportFragmentManager.findFragmentByTag(PEER_TO_PEER_FRAGMENT_TAG)
        return existingFragment is BottomSheetDialogFragment
    }

    fun dismissConversationMenu() {
        val menu = supportFragmentManager.findFragmentByTag(CONVERSATION_MENU_TAG) as? BottomSheetDialogFragment
        menu?.dismiss()
    }

    /**
     * Both sheets are dismissed by tag before finish, so a translation menu that is still open
     * closes together with the conversation sheet. The safe casts skip a fragment that is not
     * there.
     */
    override fun onSheetHidden() {
        dismissConversationMenu()
        dismissPeerToPeerSheet()
        finish()
    }

    override fun openTranslationMenu(
        conversationFlow: ConversationFlow,
        targetLanguage: TargetLanguage?,
        translationsEnabled: Boolean
    ) {
        // Shown under CONVERSATION_MENU_TAG, the tag that dismissConversationMenu looks up.
        ConversationMenuFragment.newInstance(conversationFlow, targetLanguage, translationsEnabled)
            .show(supportFragmentManager, CONVERSATION_MENU_TAG)
    }

    companion object {
        /**
         * The tags link the shown fragments to the lookups in the dismiss methods and
         * isPeerToPeerSheetShowing. The extra keys below are shared by createIntent and onCreate.
         */
        private const val PEER_TO_PEER_FRAGMENT_TAG = "PeerToPeerFragment"
        private const val CONVERSATION_MENU_TAG = "ConversationMenuFragment"
        private const val EXTRA_CONVERSATION_GRANT = "extra:conversation_grant"
        private const val EXTRA_CONTACT_PEER = "extra:contact_peer"
        private const val EXTRA_CONTACT_SELF = "extra:contact_self"
        private const val EXTRA_PEER_TYPE = "extra:peer_type"

        /**
         * Writes every field of params as an extra, under the key that onCreate reads back for the
         * same value.
         */
        fun createIntent(context: Context, params: PeerToPeerActivityParams): Intent =
            Intent(context, PeerToPeerActivity::class.java).apply {
                putExtra(EXTRA_CONVERSATION_GRANT, params.conversationGrant)
                putExtra(EXTRA_CONTACT_PEER, params.peer)
                putExtra(EXTRA_CONTACT_SELF, params.self)
                putExtra(EXTRA_PEER_TYPE, params.peerType)
            }
    }
}
