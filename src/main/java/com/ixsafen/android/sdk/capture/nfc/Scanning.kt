/*
 * An in-progress state; by default progress is 0 and connectionReestablished is false.
 */
package com.ixsafen.android.sdk.capture.nfc

internal data class Scanning(val progress: Int = 0, val connectionReestablished: Boolean = false): NfcChipScanState()
