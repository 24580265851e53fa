package com.ixsafen.android.sdk.capture.document.supported.data

/**
 * Turns stored document entries into the SDK's supported documents.
 */
class SupportedDocumentMapper
