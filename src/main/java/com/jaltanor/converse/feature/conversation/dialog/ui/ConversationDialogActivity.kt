/*
 * Hosts a Compose dialog driven by ContactViewModel and then closes itself, sometimes handing off
 * to a conversation or hub screen. Callers build the launch Intent with createIntent. The lazily
 * resolved view model reads those same extras back as its creation parameters, so keys and types
 * on both sides must match. The composable renders the view model's state and forwards its user
 * callbacks, while observeEvents routes one-off events to onEvent.
 */
package com.jaltanor.converse.feature.conversation.dialog.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import base.BaseActivity
import app.viewmodel.Defaults as BaseUiEvent
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversation.hub.ui.ConversationHubActivity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import conversation.dialog.ConversationDialog
import app.conversation.ConversationActivityParams
import app.conversation.di.ConversationModule
import conversation4.ConversationAction
import conversation4.ConversationDialogActivityParams as ConversationDialogParams
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import intents.getExtra
import converse.conversationhub.HubArgs
import androidx.lifecycle.compose.collectAsStateWithLifecycle as collectWithLifecycle
import org.koin.core.parameter.parametersOf
import app.contact.viewmodel.ContactViewModel
import org.koin.androidx.viewmodel.resolveViewModel

class ConversationDialogActivity : BaseActivity(), ConversationModule {

    // Resolved from the activity scope with the launch extras as creation parameters.
    @OptIn(org.koin.core.annotation.KoinInternalApi::class)
    private val viewModel: ContactViewModel by lazy(LazyThreadSafetyMode.NONE) {
        // The parametersOf values are positional: canStartChat, self, message, hostMetadata.
        // Missing extras arrive as false for the flag and null for the message. The metadata also
        // becomes null when it is absent or is not a HashMap.
        resolveViewModel(
            ContactViewModel::class,
            viewModelStore,
            extras = defaultViewModelCreationExtras,
            qualifier = null,
            scope = scope,
            parameters = {
                val canStartChat = intent.getBooleanExtra(EXTRA_CAN_START_CHAT, false)
                val self = intent.getExtra<ContactEntity>(EXTRA_CONTACT_SELF)
                val message = intent.getStringExtra(EXTRA_MESSAGE)
                val hostMetadata = intent.getSerializableExtra(EXTRA_HOST_APP_METADATA) as? HashMap<*, *>

                parametersOf(canStartChat, self, message, hostMetadata)
            },
        )
    }

    /**
     * Reaching viewModel here creates it, so the launch extras are read during onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()
        setComposable { ComposeLayout() }
        observeEvents(viewModel, ::onEvent)
    }

    @Composable
    private fun ComposeLayout() {
        // The state is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the dialog.
        val uiState by viewModel.state.collectWithLifecycle()
        // The callbacks are positional: cancel, edit request, then submit.
        ConversationDialog(
            uiState,
            viewModel::onCancel,
            viewModel::requestEditContact,
            viewModel::submitContact,
        )
    }

    /**
     * The Singleton event only closes the dialog. Both conversation actions close it before
     * launching the next screen.
     */
    private fun onEvent(event: BaseUiEvent) {
        when (event) {
            is BaseUiEvent.Singleton -> finish()
            is ConversationAction.StartConversation -> openConversation(event)
            is ConversationAction.OpenConversations -> openHub(event.self)
        }
    }

    private fun openHub(self: ContactEntity) {
        // finish only schedules teardown, so the following startActivity still runs, and the
        // dialog does not stay underneath the new screen.
        finish()
        val intent = ConversationHubActivity.createIntent(this, HubArgs(self))
        startActivity(intent)
    }

    private fun openConversation(event: ConversationAction.StartConversation) {
        finish()
        // The event carries the message and metadata, so the conversation screen gets what the
        // view model forwarded rather than the raw launch extras.
        val intent = ConversationActivity.createIntent(
            context = this,
            params = ConversationActivityParams(
                self = event.self,
                initialMessage = event.content,
                hostAppMetadata = event.hostAppMetadata
            )
        )
        startActivity(intent)
    }

    /**
     * These keys are shared by createIntent and the viewModel parameters block, so renaming one
     * side silently loses that value.
     */
    companion object Launcher {
        private const val EXTRA_CONTACT_SELF = "extra:contact_self"
        private const val EXTRA_CAN_START_CHAT = "extra:can_start_chat"
        private const val EXTRA_MESSAGE = "extra:message"
        private const val EXTRA_HOST_APP_METADATA = "extra:host_app_metadata"

        fun createIntent(context: Context, params: ConversationDialogParams): Intent {
            val intent = Intent(context, ConversationDialogActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_SELF, params.self)
            intent.putExtra(EXTRA_CAN_START_CHAT, params.canStartConversation)
            intent.putExtra(EXTRA_MESSAGE, params.initialMessage)
            // Read back through a safe HashMap cast, so metadata stored as any other type arrives
            // as null.
            intent.putExtra(EXTRA_HOST_APP_METADATA, params.hostAppMetadata)
            return intent
        }
    }
}
