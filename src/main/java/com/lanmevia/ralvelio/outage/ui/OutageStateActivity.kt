/*
 * Shows the outage status screen and routes what it asks for. onCreate sets slide transitions and
 * edge-to-edge drawing, starts collecting one-off events from the view model, renders the view
 * model's state through Compose, and finally asks the view model to check the status. The same
 * onChatAction callback goes to the screen's chat button and to every status check, so both paths
 * end in the injected event handler.
 */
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
import base.BaseActivity as ScopedActivity
import chat.ChatRequestedEvent
import com.lanmevia.ralvelio.support.ui.RalveLioActivity
import app.theme.KoinScopeOwner as RalveLioComponent
import events.EventHandler
import modifiers.windowPadding as insetsPadding
import kotlinx.coroutines.launch
import outage.state.ui.OutageUiEvent as OutageEvent
import org.koin.androidx.scope.activityScope
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import outage.state.OutageViewModel as OutageStateViewModel
import outage2.OutageStateScreen
import theme.AppTheme

internal class OutageStateActivity : ScopedActivity(), RalveLioComponent {

    /**
     * Koin scope tied to this activity's lifecycle.
     */
    override val scope: Scope by activityScope()

    private val stateModel by viewModel<OutageStateViewModel>()

    private val eventHandler by inject<EventHandler>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.apply {
            // Content transitions must be requested before setContent adds any content, otherwise
            // the window throws.
            requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
            enterTransition = Slide()
            exitTransition = Slide()
        }
        // Draw edge-to-edge; insets are handled by the content padding.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Events are collected only while the activity is at least STARTED, so navigation is not
        // started while it is in the background.
        lifecycleScope.launch {
            // ShowOutage opens RalveLioActivity, and Refresh repeats the status check with the
            // same chat callback.
            stateModel.getEventFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { event ->
                    when (event) {
                        is OutageEvent.ShowOutage -> startActivity(RalveLioActivity.createIntent(this@OutageStateActivity))
                        is OutageEvent.Refresh -> stateModel.checkOutageStatus(::onChatAction)
                    }
                }
        }
        setContent {
            AppTheme {
                // State collection also pauses while the activity is below STARTED.
                val state by stateModel.getState().collectAsStateWithLifecycle()
                Box(modifier = Modifier.insetsPadding()) {
                    OutageStateScreen(
                        model = state,
                        onChatClick = ::onChatAction,
                        onCloseClick = ::finish,
                    )
                }
            }
        }
        // The state is fetched on start; when it can't be had, the user goes on to chat, as the
        // chat button does, with the same ChatRequestedEvent.
        stateModel.checkOutageStatus(::onChatAction)
    }

    private fun onChatAction() {
        // Both ChatRequestedEvent arguments are passed as null here.
        eventHandler.handle(ChatRequestedEvent(null, null))
    }

    companion object
}
