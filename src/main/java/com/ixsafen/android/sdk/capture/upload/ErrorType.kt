package com.ixsafen.android.sdk.capture.upload

/**
 * Why a captured document image was not accepted.
 */
enum class ErrorType {
    Document,
    Glare,
    Blur,
    Barcode,
    Cutoff,
    PhotoOfScreen,
    Screenshot,
    Photocopy,
    Scan,
}
