/*
 * Emits a single validation result to a flow collector and returns whether collection should
 * continue.
 */
package com.ixsafen.android.sdk.capture.ui.camera.document

import com.ixsafen.android.sdk.capture.internal.usecase.validation.DocumentValidationResult
import kotlinx.coroutines.flow.FlowCollector

// Emits the result and keeps going until validation succeeds.
internal suspend fun FlowCollector<DocumentValidationResult>.observeAutoCapture(
    documentValidationResult: DocumentValidationResult,
): Boolean {
    emit(documentValidationResult)
    // Success returns false; every other result returns true.
    return documentValidationResult != DocumentValidationResult.Success
}
