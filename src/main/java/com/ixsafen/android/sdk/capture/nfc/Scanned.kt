/*
 * A scan state holding the flow type and a duration stored as a Long.
 */
package com.ixsafen.android.sdk.capture.nfc

internal data class Scanned(val nfcFlowType: NfcFlowType, val duration: Long) : NfcChipScanState()
