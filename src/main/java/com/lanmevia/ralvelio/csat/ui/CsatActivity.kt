/*
 * Hosts a Compose rating screen for one session id that arrives as an intent extra, and reports to
 * the launcher whether a rating was made. UI callbacks from CsatScreen go to the view model, and
 * the view model's events flow back through EventCollector. The result code is set to not rated at
 * the start of onCreate, changed to rated by a rating event, and the activity finishes on a close
 * event. Koin supplies the view model, the logger, the event handler and an activity scope that is
 * exposed through scope.
 */
package com.lanmevia.ralvelio.csat.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.Slide
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.get
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import base.BaseActivity
import chat.ChatRequestedEvent
import app.csat.model.CsatEvent
import csat.ui.composable.CsatScreen
import app.csat.CsatViewModel
import app.theme.KoinScopeOwner
import logging.Logger
import modifiers.windowPadding
import ralvelio.ActivityVisibilityTracker
import events.EventHandler
import theme.AppTheme

internal class CsatActivity : BaseActivity(), KoinScopeOwner {

    private val viewModel by viewModel<CsatViewModel>()
    /**
     * The activity scope is created lazily and is only resolved the first time scope is read.
     */
    private val koinScope: Lazy<Scope> = activityScope()
    private val analytics: Logger by inject()
    private val chatHandler: EventHandler by inject()

    init {
        analytics.setTag(CsatActivity::class.simpleName)
    }

    override val scope: Scope
        get() = koinScope.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        analytics.v("Activity created")

        // Window features must be requested before setContent adds content, or Android throws, so
        // these calls stay ahead of setContent.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.enterTransition = Slide()
        window.exitTransition = Slide()

        // Lets the content draw behind the system bars instead of being inset by the window.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Reported as not rated unless a rating event arrives
        setResult(RESULT_NOT_RATED)

        // A missing extra throws IllegalStateException here, so the activity should be started
        // through createIntent.
        viewModel.setRalveLioSessionId(
            checkNotNull(intent.getStringExtra(EXTRA_SESSION_ID)) { "ralveLioSessionId must not be null" }
        )

        lifecycleScope.launch {
            // Collection runs only while the lifecycle is at least STARTED, resumes when it is
            // started again, and ends when lifecycleScope is cancelled.
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED).collect(EventCollector())
        }

        setContent {
            AppTheme {
                Box(modifier = Modifier.windowPadding(), contentAlignment = Alignment.Center) { Content() }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Reports the pause to the shared visibility tracker so it can follow whether an activity
        // is in the foreground.
        get<ActivityVisibilityTracker>().onActivityPaused()
    }

    override fun onResume() {
        super.onResume()
        get<ActivityVisibilityTracker>().onActivityResumed()
    }

    @Composable
    private fun Content() {
        val state by viewModel.state.collectAsStateWithLifecycle()

        // Cancel maps to viewModel.onDismiss and dismiss maps to close, while retry re-runs
        // onCsatDisplayed. onChatAction is passed to the view model as a callback for it to
        // invoke.
        CsatScreen(
            model = state,
            onRatingSelected = { rating -> viewModel.selectRating(rating) },
            onRatedSmileyClick = { viewModel.onSelectedRatingClicked() },
            onDismiss = { viewModel.close() },
            onCancel = { viewModel.onDismiss() },
            onContactSupportClick = { viewModel.onContactSupport(::onChatAction) },
            onRetry = { viewModel.onCsatDisplayed() },
            myLifecycleOwner = this,
        )
    }

    /**
     * Opens chat with no metadata and no prefilled text.
     */
    private fun onChatAction() {
        analytics.v("Chat requested")
        chatHandler.handle(ChatRequestedEvent(metadata = null, prefilledMessage = null))
    }

    private inner class EventCollector : FlowCollector<CsatEvent> {
        override suspend fun emit(value: CsatEvent) {
            analytics.v("Event received: $value")
            // A rating only changes the result code and leaves the screen open. For example, a
            // rating followed by a close event returns RESULT_RATED.
            when (value) {
                is CsatEvent.RatingSelectedEvent -> setResult(RESULT_RATED)
                is CsatEvent.CloseEvent -> finish()
            }
        }
    }

    companion object {
        /**
         * Shared key, written by createIntent and read in onCreate.
         */
        private const val EXTRA_SESSION_ID = "extra:ralveLioSessionId"

        /**
         * The values 1 and 2 stay clear of RESULT_OK (-1) and RESULT_CANCELED (0), and
         * CsatResultContract maps them back.
         */
        internal const val RESULT_RATED = 1
        internal const val RESULT_NOT_RATED = 2

        fun createIntent(
            context: Context,
            ralveLioSessionId: String
        ): Intent {
            return Intent(context, CsatActivity::class.java).apply {
                putExtra(EXTRA_SESSION_ID, ralveLioSessionId)
            }
        }
    }
}
