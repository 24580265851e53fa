/*
 * Maps lifecycle events to two callbacks: ON_PAUSE calls onDismissed, ON_RESUME calls onResume,
 * and all other events are ignored. ObserverDisposable removes it when the effect ends.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class LifecycleDismissObserver(
    private val onDismissed: () -> Unit,
    private val onResume: () -> Unit
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_PAUSE -> onDismissed()
            Lifecycle.Event.ON_RESUME -> onResume()
            else -> {}
        }
    }
}
