/*
 * Holds the media id from a document upload, with optional warnings and features; both may be
 * null, so readers must check them before use.
 */
package com.ixsafen.android.sdk.capture.ui.camera

import com.ixsafen.api.client.data.DocumentFeatures
import com.ixsafen.api.client.data.DocumentValidationWarningsBundle

internal data class DocumentUploadResult(
    val mediaId: String,
    val warningsBundle: DocumentValidationWarningsBundle?,
    val documentFeatures: DocumentFeatures?
)
