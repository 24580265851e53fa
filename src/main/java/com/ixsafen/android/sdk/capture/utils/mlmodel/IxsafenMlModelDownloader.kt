/*
 * Defers the inherited onCreate work by ten seconds on a main-thread coroutine, and reports
 * success at once.
 */
package com.ixsafen.android.sdk.capture.utils.mlmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class IxsafenMlModelDownloader : IxsafenMlModelDownloaderInternal() {
    private val coroutineScope: CoroutineScope = MainScope()

    override fun onCreate(): Boolean {
        coroutineScope.launch {
            delay(DELAY_BEFORE_DOWNLOADING_MODELS_IN_MS)
            super.onCreate()
        }

        // This is returned before the delayed super.onCreate runs, so that call's result never
        // reaches the caller.
        return true
    }

    private companion object {
        const val DELAY_BEFORE_DOWNLOADING_MODELS_IN_MS = 10_000L
    }
}
