/*
 * Runs a one-shot delay on the timer scheduler and calls back on the UI scheduler; all pending
 * delays share one CompositeDisposable, so cancel drops every one of them at once.
 */
package com.ixsafen.android.sdk.capture.component.active.video.capture.presentation.capture.util

import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider
import com.ixsafen.android.sdk.capture.utils.plusAssign
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.util.concurrent.TimeUnit

class AvcTimer(
    private val schedulersProvider: SchedulersProvider
) {

    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    fun cancel() {
        // clear disposes pending timers but leaves the container reusable, so start still works
        // afterwards.
        compositeDisposable.clear()
    }

    fun start(milliseconds: Long, callback: () -> Unit) {
        // Earlier timers are not cancelled here, so two starts fire two callbacks.
        compositeDisposable += Completable.timer(
            milliseconds,
            TimeUnit.MILLISECONDS,
            schedulersProvider.timer
        ).observeOn(schedulersProvider.ui)
            .subscribe { callback() }
    }
}
