package com.ixsafen.android.sdk.capture.ui.nfc.model

/**
 * What the document's NFC chip needs to be read.
 */
class NfcProperties
