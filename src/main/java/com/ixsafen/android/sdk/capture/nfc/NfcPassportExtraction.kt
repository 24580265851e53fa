package com.ixsafen.android.sdk.capture.nfc

/**
 * The files read from the chip, by file.
 */
class NfcPassportExtraction(val files: Map<NfcFileIDs, ByteArray>)
