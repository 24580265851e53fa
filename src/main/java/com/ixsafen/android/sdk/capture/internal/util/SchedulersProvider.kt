package com.ixsafen.android.sdk.capture.internal.util

import io.reactivex.rxjava3.core.Scheduler

/**
 * The Rx schedulers the SDK's timers and UI updates run on.
 */
interface SchedulersProvider {
    val timer: Scheduler
    val ui: Scheduler
}
