package com.ixsafen.android.sdk.capture.internal.usecase

/**
 * Guidance of the accessible (spoken) document capture: how to move the document, or that it is captured.
 */
sealed class AccessibleDocumentCaptureUseCaseResult {
    data class Guidance(val message: String) : AccessibleDocumentCaptureUseCaseResult()
    object Captured : AccessibleDocumentCaptureUseCaseResult()
}
