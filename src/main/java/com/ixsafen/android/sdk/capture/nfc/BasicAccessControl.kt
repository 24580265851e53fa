package com.ixsafen.android.sdk.capture.nfc

/**
 * The machine-readable-zone fields a chip's basic access control keys are derived from.
 */
data class BasicAccessControl(
    val documentNumber: String,
    val dateOfBirth: String,
    val dateOfExpiry: String,
)
