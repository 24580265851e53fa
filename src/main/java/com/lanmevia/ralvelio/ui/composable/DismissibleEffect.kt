package com.lanmevia.ralvelio.ui.composable

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.LifecycleOwner

/**
 * Creates a [DismissibleEffect] that reacts to the UI becoming dismissed
 * - [onDismissed] is invoked when [Lifecycle.Event.ON_PAUSE] is observed and this function is still in composition,
 *   or when it leaves composition while the lifecycle is still resumed
 * - [onResume] is invoked when [Lifecycle.Event.ON_RESUME] is observed
 */
@Composable
fun DismissibleEffect(
    key: Any?,
    onDismissed: () -> Unit,
    onResume: () -> Unit = NoOpAction,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Keyed on key and lifecycleOwner: a change to either disposes the old effect and registers a
    // fresh observer with the current callbacks.
    DisposableEffect(key, lifecycleOwner) {
        val observer = LifecycleDismissObserver(onDismissed, onResume)
        // A newly added observer is brought up to the current state, so onResume runs at once if
        // already resumed.
        lifecycleOwner.lifecycle.addObserver(observer)
        ObserverDisposable(lifecycleOwner, onDismissed, observer)
    }
}
