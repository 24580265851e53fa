/*
 * Extension helpers for AppCompatActivity that wire view-model events, back presses, themed
 * Compose content and window flags. observeEvents collects events only while the activity is at
 * least STARTED, and collection restarts whenever it returns to that state.
 */
package app.ui.extensions

import android.view.WindowManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.Composable
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import app.viewmodel.Defaults
import app.viewmodel.EventViewModel
import app.viewmodel.LayoutIds
import kotlinx.coroutines.launch
import ui.theme.ConverseTheme as Theme

fun AppCompatActivity.observeEvents(
    viewModel: EventViewModel,
    onEvent: (event: Defaults) -> Unit
) {
    lifecycleScope.launch {
        viewModel.eventFlow
            .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
            .collect { onEvent(it) }
    }
}

fun AppCompatActivity.setOnBackPressed(onBackPressedEvent: () -> Unit) {
    // Passing this ties the callback to the activity lifecycle, so it is removed on destroy.
    // Because the callback is created enabled, back presses run onBackPressedEvent instead of the
    // default handling.
    onBackPressedDispatcher.addCallback(
        this,
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPressedEvent()
            }
        }
    )
}

fun AppCompatActivity.setComposable(composable: @Composable () -> Unit) = setContent {
    Theme {
        composable()
    }
}

fun AppCompatActivity.enableNoLimitsLayout() {
    // The LayoutIds entry is read as a boolean resource. FLAG_LAYOUT_NO_LIMITS lets the window
    // extend past the screen bounds.
    if (resources.getBoolean(LayoutIds.rootLayoutId)) {
        window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }
}
