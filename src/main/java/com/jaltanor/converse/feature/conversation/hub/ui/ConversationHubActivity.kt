/*
 * Hosts a Compose conversation hub screen and routes its interactions through a view model, which
 * is built from the own contact passed in the launch intent. Screen callbacks go straight to the
 * view model. One-off events coming back from it are handled in onEvent, which opens the language
 * selector, the settings sheet or a conversation screen. createIntent writes the contact under the
 * same extra key the view model factory reads.
 */
package com.jaltanor.converse.feature.conversation.hub.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.viewmodel.Defaults
import theme.R
import com.jaltanor.converse.core.contact.data.ContactEntity
import com.jaltanor.converse.feature.conversaton.core.support.ui.ConversationActivity
import converse.conversationhub.ConversationHubAction
import converse.conversationhub.HubArgs
import app.conversation.ConversationActivityParams
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable as setContent
import intents.getExtra
import app.ui.language.LanguageSelectorFragment
import notification2.NotificationPermissionRequester
import org.koin.android.ext.android.get
import org.koin.androidx.scope.ScopeActivity
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import lanvetor.ConversationHubScreen
import settings.SettingsFragment
import settings.SettingsListener
import app.chat.transition.setupSharedElementTransition

class ConversationHubActivity : ScopeActivity(), ConversationModule, SettingsListener {
    // The view model receives the own contact from the launch intent and this activity as lifecycle owner.
    private val viewModel: ConversationHubViewModel by viewModel {
        // The key must match the one written in createIntent. Otherwise the view model gets no
        // contact.
        parametersOf(intent.getExtra<ContactEntity>("extra:contact_self"), this@ConversationHubActivity)
    }
    private val lifecycleHelper = NotificationPermissionRequester(this)

    @Composable
    private fun ComposeLayout() {
        // State is collected only while the lifecycle is at least STARTED, and each new value
        // recomposes the screen.
        val state by viewModel.state.collectAsStateWithLifecycle()

        ConversationHubScreen(
            uiState = state,
            onBackClicked = {
                finishAfterTransition()
            },
            onSettingsClicked = viewModel::onSettingsClicked,
            onFilterSelected = viewModel::onHubTypeChanged,
            onConversationClicked = viewModel::onConversationSelected
        )
    }

    override fun showLanguageSelector() {
        LanguageSelectorFragment.newInstance()
            .show(supportFragmentManager, "LanguageSelectorFragment")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // This runs before super.onCreate and before any content is set, so the transition is
        // configured ahead of the first layout.
        setupSharedElementTransition(this@ConversationHubActivity.resources.getColor(R.color.background))
        super.onCreate(savedInstanceState)

        enableNoLimitsLayout()
        setContent { ComposeLayout() }
        observeEvents(viewModel, ::onEvent)

        // The permission request is made after the content and event observer are in place.
        lifecycleHelper.requestPermission()
    }

    private fun onEvent(event: Defaults) {
        // The when has no else branch, so any event not matched below is silently ignored.
        when (event) {
            is ConversationHubAction.ShowLanguageSelector -> showLanguageSelector()
            is ConversationHubAction.ShowSettings -> showSettings()
            is ConversationHubAction.NavigateToSupportConversation -> {
                // Support conversations carry no peer. Only the peer-to-peer branch below adds
                // one.
                val params = ConversationActivityParams(
                    conversationId = event.conversationId,
                    self = event.self
                )

                startActivity(ConversationActivity.createIntent(this, params))
            }
            is ConversationHubAction.NavigateToPeerToPeerConversation -> {
                val params = ConversationActivityParams(
                    conversationId = event.conversationId,
                    self = event.self,
                    peer = event.peer
                )

                startActivity(ConversationActivity.createIntent(this, params))
            }
        }
    }

    private fun showSettings() {
        // A fresh SettingsFragment is resolved from Koin on each call.
        get<SettingsFragment>().show(supportFragmentManager, "SettingsFragment")
    }

    companion object Launcher {
        /**
         * Only the self contact is copied from HubArgs into the intent.
         */
        fun createIntent(context: Context, params: HubArgs): Intent =
            Intent(context, ConversationHubActivity::class.java).apply {
                putExtra("extra:contact_self", params.self)
            }
    }
}
