/*
 * Shows a Compose screen built from a ConversationItem carried in the launching intent, which is
 * handed to a Koin-built DeviceTokenViewModel. DegradedExperienceScreen receives three
 * Koin-injected objects, the view model's latest state and a close callback. createIntent writes
 * the extra under the same key the view model block reads, so both must change together. The
 * TokenPortHandler is closed when the activity is destroyed.
 */
package com.jaltanor.converse.feature.degraded.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import base.BaseActivity
import web.bridge.ConfigWebViewClient
import web.bridge.JsBridge
import web.bridge.TokenPortHandler
import app.conversation3.ConversationItem
import app.devicetoken.DeviceTokenViewModel
import app.conversation.di.ConversationModule
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.setComposable
import intents.extraOf
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import degraded2.DegradedExperienceScreen
import theme.R
import app.chat.transition.setupSharedElementTransition

class DegradedExperienceActivity : BaseActivity(), ConversationModule {
    private val layoutViewModel: JsBridge by inject()
    private val contentViewModel: ConfigWebViewClient by inject()
    private val actionViewModel: TokenPortHandler by inject()

    // The view passed in the launching intent is handed to the view model as its parameter.
    private val screenViewModel: DeviceTokenViewModel by viewModel {
        parametersOf(extraOf<ConversationItem>(intent, "extra:degraded_experience_view"))
    }

    @Composable
    private fun composeLayout() {
        DegradedExperienceScreen(
            layoutViewModel,
            contentViewModel,
            actionViewModel,
            screenViewModel.state.collectAsStateWithLifecycle().value,
            ::finishAfterTransition
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Configured before super.onCreate so the transition is set before the base class starts
        // building the window.
        setupSharedElementTransition(resources.getColor(R.color.string_app_name))
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()

        setComposable { composeLayout() }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Runs after super.onDestroy so the handler stays open for the whole of the base class
        // teardown.
        actionViewModel.close()
    }

    companion object {
        fun createIntent(context: Context, view: ConversationItem): Intent {
            return Intent(context, DegradedExperienceActivity::class.java).apply {
                // This key must match the one read in the view model parameters.
                putExtra("extra:degraded_experience_view", view)
            }
        }
    }
}
