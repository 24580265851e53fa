/*
 * A scan state that carries the extracted passport data together with the flow type.
 */
package com.ixsafen.android.sdk.capture.nfc

internal data class ScanCompleted(val nfcData: NfcPassportExtraction, val nfcFlowType: NfcFlowType) : NfcChipScanState()
