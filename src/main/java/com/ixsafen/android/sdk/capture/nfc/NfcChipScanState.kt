package com.ixsafen.android.sdk.capture.nfc

/**
 * The states an NFC chip scan goes through, from NotStarted to ScanCompleted or a failure.
 */
sealed class NfcChipScanState
