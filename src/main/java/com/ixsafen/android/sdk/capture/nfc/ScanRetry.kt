/*
 * A singleton NfcChipScanState with no fields, so every use shares the same object.
 */
package com.ixsafen.android.sdk.capture.nfc

object ScanRetry : NfcChipScanState()
