package com.ixsafen.android.sdk.capture.ui.camera.document

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.ixsafen.android.sdk.capture.detector.rectangle.RectDetectionResult
import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult
import com.jakewharton.rxrelay3.BehaviorRelay
import com.jakewharton.rxrelay3.PublishRelay
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch

/**
 * State of the document capture screen; the steps in this package act on it.
 */
internal class DocumentCaptureViewModel(val isProofOfAddress: Boolean = false) : ViewModel() {

    /** The image of the last capture, until it is discarded. */
    var capturedImage: ByteArray? = null

    val applyValidationsFlow: PublishRelay<ByteArray> = PublishRelay.create()
    val imageProcessingFinished: BehaviorRelay<Boolean> = BehaviorRelay.createDefault(false)
    val accessibleCaptureRectangleDetection = MutableSharedFlow<RectDetectionResult>(extraBufferCapacity = 1)
    val _shouldEnableTorch = MutableStateFlow(false)

    /** What the screen has to show next. */
    val events = MutableSharedFlow<Event>(extraBufferCapacity = 8)

    fun onCaptureForProofOfAddressDone(image: ByteArray) {
        events.tryEmit(Event.ProofOfAddressCaptured(image))
    }

    /** Offers manual capture when auto capture has found nothing for a while. */
    fun startManualFallbackTimer() {
        viewModelScope.launch {
            delay(MANUAL_FALLBACK_DELAY_MS)
            events.emit(Event.ManualCaptureOffered)
        }
    }

    fun processAccessibleDocumentCaptureResult(result: AccessibleDocumentCaptureUseCaseResult) {
        events.tryEmit(Event.AccessibleGuidance(result))
    }

    fun onErrorVideoTaking() {
        events.tryEmit(Event.VideoError)
    }

    fun stopDocumentRecording() {
        _shouldEnableTorch.value = false
        events.tryEmit(Event.RecordingStopped)
    }

    fun onCaptureDiscarded() {
        capturedImage = null
        imageProcessingFinished.accept(false)
    }

    /** A warning the backend raised on an uploaded image, for the screen to show. */
    data class BinaryUploadWarningEvent(val message: String)

    sealed class Event {
        data class ProofOfAddressCaptured(val image: ByteArray) : Event()
        object ManualCaptureOffered : Event()
        data class AccessibleGuidance(val result: AccessibleDocumentCaptureUseCaseResult) : Event()
        object VideoError : Event()
        object RecordingStopped : Event()
    }

    private companion object {
        const val MANUAL_FALLBACK_DELAY_MS = 10_000L
    }
}
