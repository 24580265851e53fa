/*
 * Ends a lifecycle-observing effect. If the owner is still RESUMED at disposal, no ON_PAUSE will
 * reach this observer, so onDismissed fires here once. The observer is then removed.
 */
package com.lanmevia.ralvelio.ui.composable

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

internal class ObserverDisposable(
    private val owner: LifecycleOwner,
    private val onDismissed: () -> Unit,
    private val observer: LifecycleEventObserver
) : DisposableEffectResult {
    override fun dispose() {
        if (owner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            // if this is still resumed state, fire onDismissed
            onDismissed.invoke()
        }
        // Removal always happens after the check, so later lifecycle events no longer reach either
        // callback.
        owner.lifecycle.removeObserver(observer)
    }
}
