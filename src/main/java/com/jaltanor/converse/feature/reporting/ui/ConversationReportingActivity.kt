/*
 * Hosts a Compose reporting screen for a conversation peer. Koin creates a ComplaintViewModel from
 * the conversation grant and peer type read from the launching intent, together with a list of
 * reasons built for that peer type. The screen renders the view model's uiState and sends user
 * actions to view model methods. Back presses also go to the view model. The activity closes only
 * when the view model emits DismissReportRequested.
 */
package com.jaltanor.converse.feature.reporting.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import app.viewmodel.Defaults as BaseUiEvent
import app.viewmodel.ViewModelEvent
import com.jaltanor.converse.feature.conversation.shared.data.p2p.ConversationGrant
import app.reporting.ReportReason
import app.reporting.ReportReasonsWrapper
import complaints.ComplaintViewModel
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.observeEvents
import app.ui.extensions.setComposable
import app.ui.extensions.setOnBackPressed
import intents.getExtra
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf
import app.reporting.ui.ReportingScreen
import strings.ContentStringRes
import app.type.AppType

class ConversationReportingActivity : BaseActivity(), ConversationModule {
    /**
     * The parameters block runs lazily on first access, which is in onCreate, so the intent extras
     * are already readable. Koin's parametersOf is positional, so this order must match the view
     * model's definition.
     */
    private val viewModel by viewModel<ComplaintViewModel> {
        val conversationGrant = intent.getExtra<ConversationGrant>(EXTRA_CONVERSATION_GRANT)
        val peerType = intent.getExtra<AppType>(EXTRA_PEER_TYPE)
        parametersOf(
            conversationGrant,
            peerType,
            ReportReasonsWrapper(buildReasons(peerType)),
        )
    }

    @Composable
    private fun ComposeLayout() {
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        ReportingScreen(
            uiState,
            {
                // The screen's back action goes through the dispatcher, so it is handled like a
                // system back press rather than finishing directly.
                onBackPressedDispatcher.onBackPressed()
            },
            viewModel::onCancel,
            viewModel::selectReason,
            viewModel::submitComplaint,
            viewModel::onDismissed,
        )
    }

    // The reasons offered depend on who the reported peer is.
    private fun buildReasons(peerType: AppType): List<ReportReason> {
        // As an expression over AppType with no else branch, this when must cover every case, so
        // adding a peer type fails to compile until it gets reasons here. For example, Courier
        // gets four reasons and Consumer gets three.
        return when (peerType) {
            AppType.Consumer -> listOf(
                ReportReason("abusive-language", getString(ContentStringRes.consumerReasonAbusiveLanguage)),
                ReportReason("threatening-language", getString(ContentStringRes.consumerReasonThreateningLanguage)),
                ReportReason("other", getString(ContentStringRes.consumerReasonOther))
            )

            AppType.Courier -> listOf(
                ReportReason("abusive-language", getString(ContentStringRes.courierReasonAbusiveLanguage)),
                ReportReason("threatening-language", getString(ContentStringRes.courierReasonThreateningLanguage)),
                ReportReason("inappropriate-behavior", getString(ContentStringRes.courierReasonInappropriateBehavior)),
                ReportReason("other", getString(ContentStringRes.courierReasonOther))
            )
        }
    }

    /**
     * Every event other than DismissReportRequested is ignored.
     */
    private fun onEvent(event: BaseUiEvent) {
        when (event) {
            is ViewModelEvent.DismissReportRequested -> {
                finish()
            }

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableNoLimitsLayout()

        setComposable {
            ComposeLayout()
        }

        observeEvents(viewModel, ::onEvent)

        // Back never finishes the activity here. The view model decides what happens, and closing
        // only occurs through the dismiss event in onEvent.
        setOnBackPressed {
            viewModel.onBackPressed()
        }
    }

    companion object {
        private const val EXTRA_CONVERSATION_GRANT = "extra:conversation_grant"
        private const val EXTRA_PEER_TYPE = "extra:peer_type"

        /**
         * The extra keys are private, so this is the way to build a launch intent carrying both
         * values the view model factory reads.
         */
        fun newIntent(context: Context, conversationGrant: ConversationGrant, peerType: AppType): Intent {
            return Intent(context, ConversationReportingActivity::class.java)
                .also {
                    it.putExtra(EXTRA_CONVERSATION_GRANT, conversationGrant)
                    it.putExtra(EXTRA_PEER_TYPE, peerType)
                }
        }
    }
}
