/*
 * Shows the ErrorScreen edge to edge with the same shared-element transition setup as the degraded
 * screen, and closes through finishAfterTransition when the screen calls back.
 */
package com.jaltanor.converse.feature.error.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import app.error.ui.ErrorScreen
import app.ui.extensions.enableNoLimitsLayout
import app.ui.extensions.setComposable
import theme.R
import app.chat.transition.setupSharedElementTransition

class ErrorActivity : AppCompatActivity() {
    @Composable
    private fun composeLayout() {
        ErrorScreen(::finishAfterTransition)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Set before super.onCreate so the transition is in place before the window is built.
        setupSharedElementTransition(resources.getColor(R.color.string_app_name))
        super.onCreate(savedInstanceState)
        enableNoLimitsLayout()

        setComposable { composeLayout() }
    }

    companion object {
        fun createIntent(context: Context): Intent {
            // No extras are attached, since ErrorScreen takes only the close callback.
            return Intent(context, ErrorActivity::class.java)
        }
    }
}
