package com.ixsafen.android.sdk.capture.nfc

/**
 * Files of an electronic travel document's chip that a scan can read.
 */
enum class NfcFileIDs {
    COM,
    SOD,
    DG1,
    DG2,
    DG14,
    DG15;

    companion object {
        /** Read when the host names no files: the data groups with the holder's data and photo, and the signatures. */
        fun default(): Array<NfcFileIDs> = arrayOf(COM, SOD, DG1, DG2)
    }
}
