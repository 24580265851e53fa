/*
 * A singleton NfcChipScanState; equality checks reduce to identity, since only one instance
 * exists.
 */
package com.ixsafen.android.sdk.capture.nfc

object ScanReady : NfcChipScanState()
