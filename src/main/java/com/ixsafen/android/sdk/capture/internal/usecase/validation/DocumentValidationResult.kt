package com.ixsafen.android.sdk.capture.internal.usecase.validation

import com.ixsafen.android.sdk.capture.upload.ErrorType

/**
 * Outcome of the on-device checks of a camera frame.
 */
sealed class DocumentValidationResult {
    object Success : DocumentValidationResult()
    data class Failure(val errorType: ErrorType) : DocumentValidationResult()
}
