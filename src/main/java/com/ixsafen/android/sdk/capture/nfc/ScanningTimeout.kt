/*
 * A singleton NfcChipScanState with no payload, compared by identity wherever it is checked.
 */
package com.ixsafen.android.sdk.capture.nfc

object ScanningTimeout : NfcChipScanState()
