/*
 * Passes an accessible document capture result unchanged to the view model's
 * processAccessibleDocumentCaptureResult, adding no handling of its own.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.usecase.AccessibleDocumentCaptureUseCaseResult

internal fun DocumentCaptureViewModel.processAccessibleCaptureResult(accessibleDocumentCaptureUseCaseResult: AccessibleDocumentCaptureUseCaseResult) {
    processAccessibleDocumentCaptureResult(accessibleDocumentCaptureUseCaseResult)
}
