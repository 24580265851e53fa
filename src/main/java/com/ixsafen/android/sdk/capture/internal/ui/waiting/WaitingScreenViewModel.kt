package com.ixsafen.android.sdk.capture.internal.ui.waiting

import app.state.SubjectHolder
import com.ixsafen.android.sdk.capture.internal.analytics.inhouse.trackers.WaitingScreenTracker
import com.ixsafen.android.sdk.capture.internal.config.IxsafenRemoteConfig
import com.ixsafen.android.sdk.capture.internal.util.SchedulersProvider

/**
 * The waiting screen's view model: it waits on the capture stream that the subject holder keeps.
 */
class WaitingScreenViewModel(
    val subjectHolder: SubjectHolder,
    val ixsafenRemoteConfig: IxsafenRemoteConfig,
    val schedulersProvider: SchedulersProvider,
    val waitingScreenTracker: WaitingScreenTracker,
)
