/*
 * Holds the NFC read settings (file IDs, access credentials and an optional challenge) as
 * read-only values, created only through the nested Builder because the constructor is private.
 */
package com.ixsafen.android.sdk.capture.nfc

class NfcConfig private constructor(
    val fileIDs: Array<NfcFileIDs> = NfcFileIDs.default(),
    val accessControlCredentials: BasicAccessControl,
    val aaChallenge: ByteArray?
) {
    class Builder {

        /**
         * lateinit has no default, so build() throws UninitializedPropertyAccessException unless
         * withAccessControlCredentials was called first.
         */
        private lateinit var accessControlCredentials: BasicAccessControl
        private var fileIDs: Array<NfcFileIDs> = NfcFileIDs.default()
        private var aaChallenge: ByteArray? = null
        fun withFileIDs(nfcFileIDs: Array<NfcFileIDs>): Builder = this.apply { fileIDs = nfcFileIDs }

        fun withAccessControlCredentials(accessControl: BasicAccessControl): Builder = apply {
            accessControlCredentials = accessControl
        }

        /**
         * Without this call the challenge stays null.
         */
        fun withActiveAuthenticationChallenge(aaChallenge: ByteArray): Builder = apply {
            this.aaChallenge = aaChallenge
        }

        fun build() = NfcConfig(fileIDs, accessControlCredentials, aaChallenge)
    }
}
