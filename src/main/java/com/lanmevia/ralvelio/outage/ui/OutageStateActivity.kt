package com.lanmevia.ralvelio.outage.ui

import android.os.Bundle
import android.transition.Slide
import android.view.Window
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.core.view.WindowCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import base.ScopedActivity
import chat.ChatRequestedEvent
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import app.theme.RalveLioComponent
import events.EventHandler
import modifiers.windowPadding as insetsPadding
import kotlinx.coroutines.launch
import model.OutageEvent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import presentation.OutageStateViewModel
import outage2.OutageStateScreen
import theme.AppTheme

internal class OutageStateActivity : ScopedActivity(), RalveLioComponent {

    override val scope: Scope by activityScope()

    private val stateModel by viewModel<OutageStateViewModel>()

    private val eventHandler by inject<EventHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Window features must be requested before any content is set, so this call has to
            // stay ahead of setContent; requesting later throws.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Slide()
            exitTransition = Slide()
        }
        // Draw edge-to-edge; insets are handled by the content padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Events are collected only while the activity is at least STARTED, so navigation and
        // finish() never run in the background; collection restarts on each return to STARTED.
        lifecycleScope.launch {
            stateModel.events
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is OutageEvent.OpenSupport -> startActivity(RalveLioActivity.createIntent(this@OutageStateActivity))
                        is OutageEvent.Close -> finish()
                    }
                }
        }
        setContent {
            AppTheme {
                // State collection likewise pauses below STARTED.
                val state by stateModel.state.collectAsStateWithLifecycle()
                Box(modifier = Modifier.insetsPadding()) {
                    OutageStateScreen(
                        state = state,
                        onChatAction = ::onChatAction,
                        onClose = { stateModel.onCloseClicked() },
                    )
                }
            }
        }
        // The view model gets the same handler as the screen, so chat requests from either side
        // send the same ChatRequestedEvent.
        stateModel.setOnChatAction(::onChatAction)
    }

    private fun onChatAction() {
        eventHandler.handle(ChatRequestedEvent(null, null))
    }

    companion object
}
