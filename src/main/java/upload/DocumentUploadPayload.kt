/*
 * Describes what a document upload carries: both variants share document and video ids, and the
 * NFC variant adds NFC properties and whether NFC is required.
 */
package upload

import com.ixsafen.android.sdk.capture.ui.nfc.model.NfcProperties

internal sealed interface DocumentUploadPayload {
    val documentId: String
    val documentVideoId: String

    class SimpleDocumentPayload(
        override val documentId: String,
        override val documentVideoId: String
    ) : DocumentUploadPayload

    class NfcDocumentPayload(
        override val documentId: String,
        override val documentVideoId: String,
        val nfcProperties: NfcProperties,
        val nfcRequired: Boolean
    ) : DocumentUploadPayload
}
