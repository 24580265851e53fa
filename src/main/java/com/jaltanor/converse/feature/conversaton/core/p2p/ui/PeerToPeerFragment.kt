/*
 * Shows a peer-to-peer conversation in a bottom sheet dialog whose Compose content is driven by a
 * ConversationViewModel. The view model is built lazily from four Parcelable arguments packed by
 * newInstance, plus a quick-message list chosen by peer type. After the view is created, the
 * fragment collects the view model's events while at least STARTED. It turns each event into a
 * dismissal, a call on the host activity's PeerToPeerUiEventListener, or an Android intent. On
 * creation the dialog is expanded and draggable; back presses go to the view model, hiding the
 * sheet is reported to the host, and a translation-menu fragment result is passed back into the
 * view model.
 */
package com.jaltanor.converse.feature.conversaton.core.p2p.ui

import app.conversation.action.ConversationAction
import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.compose.runtime.Composable
import androidx.fragment.app.setFragmentResultListener
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import bottomsheet.ComposeBottomSheetFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import com.jaltanor.converse.feature.conversaton.core.shared.ui.ConversationViewModel
import com.jaltanor.converse.feature.image.list.ui.ImageListActivity
import com.jaltanor.converse.feature.image.preview.ui.ImagePreviewActivity
import com.jaltanor.converse.feature.zendator.data.QuickMessage
import app.viewmodel.Defaults
import intents.openAddressInMap
import intents.openLink
import intents.startDialIntent
import kotlinx.coroutines.launch
import p2p.ConversationOptions
import org.koin.android.scope.AndroidScopeComponent
import org.koin.androidx.scope.fragmentScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.KoinComponent
import org.koin.core.parameter.parametersOf
import org.koin.core.scope.Scope
import app.type.AppType
import app.conversation.compose.ConversationScreen
import strings.ContentStringRes

class PeerToPeerFragment :
    ComposeBottomSheetFragment(), AndroidScopeComponent, app.conversation.di.ConversationModule {

    /**
     * Koin scope tied to this fragment's lifecycle, required by AndroidScopeComponent so scoped
     * dependencies resolve against this fragment.
     */
    override val scope: Scope by fragmentScope()

    /**
     * The block runs on first access, which is the first composition or event collection, so
     * arguments are read then rather than at construction. Each value is null when arguments are
     * missing or a key is absent.
     */
    private val conversationViewModel: ConversationViewModel by viewModel {
        val conversationGrant = arguments?.let {
            // From API 33 the typed getParcelable overload is used. Older releases fall back to
            // the deprecated untyped one, and the same split repeats for each argument below.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<ConversationGrant>(ARGUMENT_CONVERSATION_GRANT, ConversationGrant::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ConversationGrant>(ARGUMENT_CONVERSATION_GRANT)
            }
        }
        // Read from ARGUMENT_ME_CONTACT. newInstance takes peer before self, but the bundle keys
        // keep the two apart.
        val self = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<ContactEntity>(ARGUMENT_ME_CONTACT, ContactEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ContactEntity>(ARGUMENT_ME_CONTACT)
            }
        }
        val peer = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<ContactEntity>(ARGUMENT_THEM_CONTACT, ContactEntity::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ContactEntity>(ARGUMENT_THEM_CONTACT)
            }
        }
        val peerType = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable<AppType>(ARGUMENT_PEER_TYPE, AppType::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<AppType>(ARGUMENT_PEER_TYPE)
            }
        }
        // Parameters are positional, so the view model definition must declare them in exactly
        // this order: grant, self, peer, peer type, options.
        parametersOf(
            conversationGrant,
            self,
            peer,
            peerType,
            ConversationOptions(maybeBuildZendaTor(peerType)),
        )
    }

    /**
     * Cast happens on first use; it throws if the host activity does not implement
     * PeerToPeerUiEventListener or the fragment is detached.
     */
    private val peerListener by lazy { activity as PeerToPeerUiEventListener }

    private fun setDraggable(dialog: BottomSheetDialog) {
        dialog.behavior.isDraggable = true
    }

    private val clipboardManager by lazy {
        // The safe cast yields null when there is no activity, in which case copying to the
        // clipboard is skipped.
        activity?.getSystemService(Context.CLIPBOARD_SERVICE) as? ClipboardManager
    }

    /**
     * A Consumer peer gets four checkable messages and a Courier peer gets three. Any other type,
     * including null, gets none. getString needs the fragment attached, which holds because this
     * is only called from the view model factory.
     */
    private fun maybeBuildZendaTor(peerType: AppType?): List<QuickMessage> = if (peerType == AppType.Consumer) {
        listOf(
            QuickMessage(
                type = "buzz_me_in",
                text = getString(ContentStringRes.conversation_qm_buzz_answers_c_label),
                isCheckable = true,
            ),
            QuickMessage(
                type = "door_code",
                text = getString(ContentStringRes.conversation_qm_code_c_label),
                isCheckable = true,
            ),
            QuickMessage(
                type = "im_outside",
                text = getString(ContentStringRes.conversation_qm_outside_c_label),
                isCheckable = true,
            ),
            QuickMessage(
                type = "which_entrance",
                text = getString(ContentStringRes.conversation_qm_entrance_c_label),
                isCheckable = true,
            ),
        )
    } else if (peerType == AppType.Courier) {
        listOf(
            QuickMessage(
                type = "when_arrive",
                text = getString(ContentStringRes.conversation_qm_when_arrive_d_label),
                isCheckable = true,
            ),
            QuickMessage(
                type = "ring_doorbell",
                text = getString(ContentStringRes.conversation_qm_ring_bell_d_label),
                isCheckable = true,
            ),
            QuickMessage(
                type = "meet_outside",
                text = getString(ContentStringRes.conversation_qm_meet_outside_d_label),
                isCheckable = true,
            ),
        )
    } else {
        emptyList()
    }

    private fun observeEvents() {
        // flowWithLifecycle stops collecting below STARTED and restarts when the fragment returns
        // to STARTED, so events are not handled while the sheet is in the background.
        lifecycleScope.launch {
            conversationViewModel.eventFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event -> handleEvent(event) }
        }
    }

    /**
     * Defaults.Singleton.INSTANCE closes the sheet; any event type not listed falls to the else
     * branch and is ignored.
     */
    private fun handleEvent(event: Defaults) {
        when (event) {
            Defaults.Singleton.INSTANCE -> dismiss()
            is ConversationAction.OpenConversationMenu -> peerListener.openTranslationMenu(
                conversationFlow = event.flowType,
                targetLanguage = event.targetLanguage,
                translationsEnabled = event.isAutoTranslationsEnabled,
            )

            is ConversationAction.OpenImageList -> context?.let { context ->
                startActivity(
                    ImageListActivity.createIntent(
                        context,
                        event.imageUrls,
                    ),
                )
            }

            is ConversationAction.OpenUrl -> context?.openLink(event.url)
            is ConversationAction.CopyToClipboard -> {
                // The clip gets a null label; only the text is set.
                clipboardManager?.setPrimaryClip(
                    ClipData.newPlainText(null, event.text),
                )
                // The confirmation toast is shown even if the clipboard manager was null.
                context?.let { context ->
                    Toast.makeText(
                        context,
                        getString(ContentStringRes.text_copied_message),
                        Toast.LENGTH_SHORT,
                    ).show()
                }
            }

            is ConversationAction.OpenAddress -> context?.openAddressInMap(event.address)
            is ConversationAction.Call -> context?.startDialIntent(event.phoneNumber)
            is ConversationAction.OpenImage -> context?.let { context ->
                startActivity(
                    ImagePreviewActivity.createIntent(
                        context,
                        event.imageUrl,
                    ),
                )
            }

            else -> Unit
        }
    }

    private fun registerBackHandler(dialog: BottomSheetDialog) {
        // The callback is created enabled, so it replaces the dialog's default back behaviour:
        // back does not dismiss directly but asks the view model to end the conversation.
        // Dismissal is expected to come back as an event.
        dialog.onBackPressedDispatcher.addCallback(
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    conversationViewModel.endConversation()
                }
            },
        )
    }

    private fun registerSheetCallback(dialog: BottomSheetDialog) {
        dialog.behavior.addBottomSheetCallback(
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onSlide(
                    bottomSheet: View,
                    slideOffset: Float,
                ) {
                    // no-op
                }

                override fun onStateChanged(
                    bottomSheet: View,
                    newState: Int,
                ) {
                    // Only the hidden state is forwarded; dragging, collapsing and settling are
                    // ignored.
                    if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                        peerListener.onSheetHidden()
                    }
                }
            },
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both keys must match the ones the translation menu uses with setFragmentResult, or the
        // result never arrives or reads as false.
        setFragmentResultListener("extra:menu:translation:request:key") { _, bundle ->
            val enabled = bundle.getBoolean("extra:menu:translation:result:key")
            // The boolean from the result bundle is passed to setNotificationsEnabled; a missing
            // value reads as false.
            conversationViewModel.setNotificationsEnabled(enabled)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Sheet setup applies only when the base class returns a BottomSheetDialog; any other
        // dialog is returned unchanged.
        when (dialog) {
            is BottomSheetDialog -> {
                registerBackHandler(dialog)
                registerSheetCallback(dialog)
                // Setting STATE_EXPANDED before the dialog is shown makes it open fully expanded
                // instead of peeking.
                expandSheet(dialog)
                setDraggable(dialog)
            }

            else -> Unit
        }
        return dialog
    }

    @Composable
    override fun ComposeLayout() {
        ConversationScreen(
            viewModel = conversationViewModel,
        )
    }

    private fun expandSheet(dialog: BottomSheetDialog) {
        dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Collection starts only once the view exists, since the Compose screen is what produces
        // most events.
        observeEvents()
    }

    companion object {

        /**
         * Bundle keys shared by newInstance and the view model factory; renaming one side alone
         * makes that argument read as null.
         */
        private const val ARGUMENT_CONVERSATION_GRANT = "extra:conversation_grant"
        private const val ARGUMENT_ME_CONTACT = "extra:contact_self"
        private const val ARGUMENT_THEM_CONTACT = "extra:contact_peer"
        private const val ARGUMENT_PEER_TYPE = "extra:peer_type"

        /**
         * peer and self have the same type, so swapping them at a call site still compiles and
         * silently reverses the roles.
         */
        fun newInstance(
            conversationGrant: ConversationGrant,
            peer: ContactEntity,
            self: ContactEntity,
            peerType: AppType,
        ): PeerToPeerFragment = PeerToPeerFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ARGUMENT_CONVERSATION_GRANT, conversationGrant)
                putParcelable(ARGUMENT_PEER_TYPE, peerType)
                putParcelable(ARGUMENT_THEM_CONTACT, peer)
                putParcelable(ARGUMENT_ME_CONTACT, self)
            }
        }
    }
}
