/*
 * Lets an ErrorType be thrown and caught as an exception; it is built with no message or cause.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import com.ixsafen.android.sdk.capture.upload.ErrorType

data class ErrorTypeException(val errorType: ErrorType): Exception()
