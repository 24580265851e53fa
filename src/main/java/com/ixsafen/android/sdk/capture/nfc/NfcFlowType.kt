/*
 * The two NFC access flow kinds a reader can be set to.
 */
package com.ixsafen.android.sdk.capture.nfc

enum class NfcFlowType {
    BAC,
    PACE,
}
