/*
 * Drives startDocumentVideoRecordingTimer on runTest's virtual clock while a collector gathers the
 * view model's events into a list. Each test steps time to just before and just after a point
 * where the timer should act, and checks the torch flag or the events seen so far.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.launch
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.advanceTimeBy
import kotlinx.coroutines.test.runCurrent
import kotlinx.coroutines.test.runTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartDocumentVideoRecordingTimerTest {

    @Test
    fun torchTurnsOnPartWayThroughTheVideoThenRecordingStops() = runTest {
        val viewModel = DocumentCaptureViewModel()
        val events = mutableListOf<DocumentCaptureViewModel.Event>()
        // The unconfined dispatcher starts collecting at once, before the timer is launched, so no
        // event is missed; toList keeps going until the collector is cancelled.
        val collector = launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.events.toList(events) }

        launch { viewModel.startDocumentVideoRecordingTimer(5_000, torchTurnOnTimeMs = 1_000, videoLengthMs = 3_000) { true } }
        // Stopping at 999 ms and then at 1 001 ms brackets the 1 000 ms torch time.
        advanceTimeBy(999)
        assertFalse(viewModel._shouldEnableTorch.value)
        advanceTimeBy(2)
        assertTrue(viewModel._shouldEnableTorch.value)
        // At 2 991 ms nothing has been emitted, and by 3 011 ms RecordingStopped has; this
        // brackets the 3 000 ms video length.
        advanceTimeBy(1_990)
        assertEquals(emptyList<Any>(), events)
        advanceTimeBy(20)
        assertEquals(listOf(DocumentCaptureViewModel.Event.RecordingStopped), events)
        collector.cancel()
    }

    @Test
    fun noValidRecordingInTimeIsAVideoErrorAndStillStopsRecording() = runTest {
        val viewModel = DocumentCaptureViewModel()
        val events = mutableListOf<DocumentCaptureViewModel.Event>()
        val collector = launch(UnconfinedTestDispatcher(testScheduler)) { viewModel.events.toList(events) }

        launch { viewModel.startDocumentVideoRecordingTimer(2_000, torchTurnOnTimeMs = 0, videoLengthMs = 3_000) { false } }
        // 2 100 ms is past the first argument's 2 000 ms but short of the 3 000 ms video length,
        // and with the check returning false both events are expected, the error first.
        advanceTimeBy(2_100)
        runCurrent()
        assertEquals(listOf(DocumentCaptureViewModel.Event.VideoError, DocumentCaptureViewModel.Event.RecordingStopped), events)
        collector.cancel()
    }
}
