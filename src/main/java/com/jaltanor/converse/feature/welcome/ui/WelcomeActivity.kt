/*
 * Hosts the Compose welcome screen, driven by WelcomeViewModel. Screen callbacks call view model
 * methods. The view model emits events that onEvent turns into finishing, launching the
 * conversation screen through ConversationContract, or showing the language selector. Conversation
 * results come back through onWelcomeOutput, and language choices through onLanguageSelected.
 * Callers build the start intent with createIntent, which carries only the user's own contact.
 */
package com.jaltanor.converse.feature.welcome.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.conversation.di.ConversationModule
import intents.extraOf
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import app.ui.extensions.setOnBackPressed
import app.ui.language.LanguageListener
import app.ui.language.LanguageSelectorFragment
import language.LanguageUiModel
import base.BaseActivity
import app.viewmodel.Defaults as BaseUiEvent
import com.jaltanor.converse.core.contact.data.ContactEntity
import app.inbox.ui.ContactChatRequest
import app.inbox.ui.NavigationEvent
import notification2.NotificationPermissionRequester
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import welcome.ui.compose.WelcomeScreen

class WelcomeActivity : BaseActivity(), ConversationModule, LanguageListener {
    /**
     * Built during field initialisation with this activity; its permission request is only issued
     * from onCreate.
     */
    private val tracker = NotificationPermissionRequester(this)

    // The user's own contact is handed to the view model as its creation parameter
    private val viewModel by viewModel<WelcomeViewModel> {
        parametersOf(extraOf<ContactEntity>(intent, EXTRA_CONTACT_SELF))
    }

    /**
     * Assigned in onCreate by registerConversationContract; launching before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var conversationContract: ActivityResultLauncher<ConversationContract.Input>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()
        setComposable {
            ComposeLayout()
        }
        observeEvents(viewModel, ::onEvent)
        // Back presses are handed to the view model instead of closing the activity directly;
        // leaving happens through the Singleton event.
        setOnBackPressed { viewModel.onBackPressedEvent() }

        tracker.requestPermission()

        // registerForActivityResult must run before the activity reaches STARTED, so it belongs in
        // onCreate; it also fills the launcher used by onEvent.
        registerConversationContract()
    }

    @Composable
    private fun ComposeLayout() {
        // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, and
        // recomposes on each new state.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        WelcomeScreen(
            uiState = uiState,
            onBackClicked = viewModel::onBackPressedEvent,
            onCloseClicked = viewModel::onRetry,
            onQuickMessageClicked = viewModel::onQuickMessageClick,
            onConversationClicked = viewModel::onConversationClick,
            onSeeAllClicked = viewModel::toggleHistory,
            onArchiveClicked = viewModel::addArchiveState,
            onPreferenceClicked = viewModel::onPreferenceChanged,
            onResolveClicked = viewModel::onRefresh,
            onOpenChatClicked = viewModel::onOpenChat,
        )
    }

    private fun onEvent(event: BaseUiEvent) {
        // Used as a statement, so any event matching no branch is silently ignored.
        when (event) {
            is BaseUiEvent.Singleton -> {
                finish()
            }

            is NavigationEvent.NavigateToConversation -> {
                // Copies the event's four fields into the contract input in constructor order:
                // conversationId, content, self, pathId.
                val input =
                    ConversationContract.Input(event.conversationId, event.content, event.self, event.pathId)
                conversationContract.launch(input)
            }

            NavigationEvent.Dismiss -> {
                // The tag names the fragment in the fragment manager; the choice comes back
                // through onLanguageSelected, since this activity is the LanguageListener.
                LanguageSelectorFragment
                    .newInstance()
                    .show(supportFragmentManager, "LanguageSelectorFragment")
            }
        }
    }

    private fun registerConversationContract() {
        conversationContract = registerForActivityResult(ConversationContract()) {
            // Receives the Output parsed by ConversationContract.parseResult, including when the
            // conversation was force-closed.
            viewModel.onWelcomeOutput(it)
        }
    }

    override fun onLanguageSelected(language: LanguageUiModel) {
        viewModel.onLanguageSelected(language)
    }

    companion object {
        /**
         * The same key is written by createIntent and read when the view model is created.
         */
        private const val EXTRA_CONTACT_SELF = "extra:contact_self"

        /**
         * Only params.self is put into the intent; WelcomeViewModel receives it as its creation
         * parameter.
         */
        fun createIntent(context: Context, params: ContactChatRequest): Intent {
            val intent = Intent(context, WelcomeActivity::class.java)
            intent.putExtra(EXTRA_CONTACT_SELF, params.self)
            return intent
        }
    }
}
