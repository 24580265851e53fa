/*
 * Callback pair that reports scan-state changes and failures as separate notifications.
 */
package com.ixsafen.android.sdk.capture.nfc

internal interface NfcReadingBridge {
    fun nfcScanState(scanState: NfcChipScanState)
    fun onError(error: Exception)
}
