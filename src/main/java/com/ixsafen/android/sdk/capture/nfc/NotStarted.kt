/*
 * A data-free NfcChipScanState singleton, shared as one instance everywhere.
 */
package com.ixsafen.android.sdk.capture.nfc

object NotStarted : NfcChipScanState()
