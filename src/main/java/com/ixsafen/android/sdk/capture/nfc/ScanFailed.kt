/*
 * A failure state whose message defaults to empty when no text is given.
 */
package com.ixsafen.android.sdk.capture.nfc

internal data class ScanFailed(val message: String = "") : NfcChipScanState()
